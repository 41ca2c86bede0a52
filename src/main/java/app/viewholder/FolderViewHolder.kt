/*
 * Binds a DropBoxFolder into a PhotoCardBinding card. The card shows only the folder name, a fixed
 * folder icon and a selection icon that follows baseModel.isSelected. Clicks go through
 * FolderClickListener, with 0 for the card and 1 for the selection icon, and long clicks go
 * through LongClickListener with number 4.
 */
package app.viewholder

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.PhotoCardBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import app.model.DropBoxFolder
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R

class FolderViewHolder(
    onItemClickListeners: ItemListener,
    val binding: PhotoCardBinding
) : BaseItemViewHolder(binding) {

    val itemClickListeners: ItemListener = onItemClickListeners
    /**
     * isChecked is not used here. Any model that is not a DropBoxFolder leaves the card unchanged.
     */
    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is DropBoxFolder) {

            val imgSelection = binding.imgSelection
            val card = binding.card
            d_2.d(imgSelection)

            binding.text.text = baseModel.name

            binding.image1.setImageResource(R.drawable.ic_folder_placeholder)

            if(baseModel.isSelected){
                imgSelection.setImageResource(R.drawable.ic_selection_check)
            } else{
                imgSelection.setImageResource(R.drawable.ic_check_deselected)
            }

            card.setOnClickListener(FolderClickListener(this, 0))

            // Number 4 marks long clicks from this folder card, as distinct from number 5 in
            // FolderDetailViewHolder.
            card.setOnLongClickListener(LongClickListener(this, 4))

            imgSelection.setOnClickListener(FolderClickListener(this,1))
        }
    }

    /**
     * Only the selection icon is redrawn. The model's isSelected value stays as it was.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked)
            binding.imgSelection.setImageResource(R.drawable.ic_selection_check)
        else
            binding.imgSelection.setImageResource(R.drawable.ic_check_deselected)
    }
}
