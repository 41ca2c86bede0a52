/*
 * Binds a GoogleDriveFolder into the row layout: title, path as the second line, a fixed folder
 * icon and a selection icon. It wires row and selection-icon clicks to FolderDetailClickListener
 * and the long click to LongClickListener. setItemChecked ignores any model that is not a
 * GoogleDriveFolder. setChecked only updates the selection drawable.
 */
package app.ui.viewholder

import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ProfileItemBinding
import app.listener.LongClickListener
import app.model.GoogleDriveFolder

class FolderDetailViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ProfileItemBinding
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is GoogleDriveFolder) {
            val imgAdSelection = binding.imgSelection
            val itemPersonalityAdBinding = binding.root
            com.bumptech.glide.d_2.d(imgAdSelection)
            if (isChecked) com.bumptech.glide.d_2.e(imgAdSelection)

            binding.text2.setText(baseModel.title)
            // The second text line shows the folder's path, where the file rows put a formatted
            // date.
            binding.text1.setText(baseModel.path)

            binding.image1.setImageResource(R.drawable.ic_folder)

            // The drawable follows baseModel.selected, independent of the isChecked value used
            // just above.
            if (baseModel.selected) {
                imgAdSelection.setImageResource(R.drawable.icon_select_file)
            } else {
                imgAdSelection.setImageResource(R.drawable.icon_unselect_file)
            }

            itemPersonalityAdBinding.setOnClickListener(
                FolderDetailClickListener(
                    this,
                    0
                )
            )
            // The long-click code 9 sets folder rows apart from file rows (7) and from the card
            // holders (6 and 8).
            itemPersonalityAdBinding.setOnLongClickListener(LongClickListener(this, 9))
            imgAdSelection.setOnClickListener(
                FolderDetailClickListener(
                    this,
                    1
                )
            )
        }
    }

    /**
     * Leaves the text, the icon and the listeners as setItemChecked set them.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.imgSelection.setImageResource(R.drawable.icon_select_file)
        } else {
            binding.imgSelection.setImageResource(R.drawable.icon_unselect_file)
        }
    }
}
