/*
 * Binds a DropBoxFolder into a ProfileItemBinding row. The row shows the folder name, its path
 * underneath and a fixed folder icon. It wires clicks through FolderDetailClickListener and long
 * clicks through LongClickListener with number 5. Any other model leaves the row as it was.
 */
package app.viewholder

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ProfileItemBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import app.model.DropBoxFolder
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R

class FolderDetailViewHolder(
    onItemClickListeners: ItemListener,
    val binding: ProfileItemBinding
) : BaseItemViewHolder(binding) {

    val itemClickListeners: ItemListener = onItemClickListeners

    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        // Only DropBoxFolder is bound, so a DropBoxFile given to this holder draws nothing.
        if (baseModel is DropBoxFolder) {

            val imgSelection = binding.imgSelection
            val root = binding.root
            d_2.d(imgSelection)
            // isChecked only decides whether d_2.e runs. The icon follows baseModel.isSelected.
            if (isChecked) {
                d_2.e(imgSelection)
            }

            binding.text2.text = baseModel.name

            // The path sits on the secondary line where AudioViewHolder shows the date and size.
            binding.text1.text = baseModel.path

            binding.image1.setImageResource(R.drawable.ic_folder_placeholder)

            if(baseModel.isSelected){
                imgSelection.setImageResource(R.drawable.ic_selection_check)
            } else{
                imgSelection.setImageResource(R.drawable.ic_check_deselected)
            }

            // The row gets 0 and the selection icon gets 1.
            root.setOnClickListener(FolderDetailClickListener(this, 0))

            root.setOnLongClickListener(LongClickListener(this, 5))

            imgSelection.setOnClickListener(FolderDetailClickListener(this,1))
        }
    }

    /**
     * This only changes the icon. The model keeps its own isSelected value.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked)
            binding.imgSelection.setImageResource(R.drawable.ic_selection_check)
        else
            binding.imgSelection.setImageResource(R.drawable.ic_check_deselected)
    }
}
