/*
 * Binds a GoogleDriveFolder into the card layout with a title, a fixed folder icon and a selection
 * icon; no path is shown. Clicks on the card and on the selection icon go to FolderClickListener
 * with codes 0 and 1. setChecked later swaps only the selection drawable.
 */
package app.ui.viewholder

import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.PhotoCardBinding
import app.listener.LongClickListener
import app.model.GoogleDriveFolder

class FolderViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: PhotoCardBinding
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is GoogleDriveFolder) {
            val imgAdSelection = binding.imgSelection
            val card = binding.root
            com.bumptech.glide.d_2.d(imgAdSelection)
            if (isChecked) com.bumptech.glide.d_2.e(imgAdSelection)

            binding.text.setText(baseModel.title)

            // Every folder uses the same icon, so there is no type switch as in the file holders.
            binding.image1.setImageResource(R.drawable.ic_folder)

            if (baseModel.selected) {
                imgAdSelection.setImageResource(R.drawable.icon_select_file)
            } else {
                imgAdSelection.setImageResource(R.drawable.icon_unselect_file)
            }

            card.setOnClickListener(FolderClickListener(this, 0))
            // The long-click code 8 is the one this card-style folder holder passes to
            // LongClickListener.
            card.setOnLongClickListener(LongClickListener(this, 8))
            imgAdSelection.setOnClickListener(
                FolderClickListener(
                    this,
                    1
                )
            )
        }
    }

    /**
     * Does not re-run the d and e calls, so only the drawable reflects the new state.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.imgSelection.setImageResource(R.drawable.icon_select_file)
        } else {
            binding.imgSelection.setImageResource(R.drawable.icon_unselect_file)
        }
    }
}
