/*
 * Binds one archive entry to a list row. It shows the title and the type icon, picks the selection
 * drawable from the model's selected flag, and attaches listeners that carry this holder. Unlike
 * the grid cell, the row shows no dates and has no more button, and its clicks go to
 * ArchiveItemClickListener.
 */
package app.archive

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ArchiveListItemBinding
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives

class ArchiveViewHolder(val onItemClickListeners: ItemListener, val binding: ArchiveListItemBinding) :
    BaseItemViewHolder(binding) {
    /**
     * Models that are not Archives are skipped, and the row is left as it was.
     */
    override fun setItemChecked(baseModel: SelectionState, checkVisible: Boolean) {
        if (baseModel is Archives) {
            val imgSelection = binding.imgSelection
            val layout = binding.root
            val thumbnail = binding.thumbnail
            d_2.d(imgSelection)
            if (checkVisible) {
                d_2.e(imgSelection)
            }
            binding.name.text = baseModel.title

            Glide.with(thumbnail)
                .load(baseModel.archiveType.iconRes)
                .into(thumbnail)

            if (baseModel.selected) {
                imgSelection.setImageResource(R.drawable.add_remove_select)
            } else {
                imgSelection.setImageResource(R.drawable.add_remove)
            }

            // Listeners are replaced on every bind, so a recycled row does not keep the previous
            // item's handlers. Kind 0 is set on the row and kind 1 on the selection icon.
            layout.setOnClickListener(ArchiveItemClickListener(this, 0))
            layout.setOnLongClickListener(LongClickListener(this, 25))
            imgSelection.setOnClickListener(ArchiveItemClickListener(this, 1))
        }
    }

    /**
     * Swaps only the selection drawable; the text, thumbnail and listeners stay as they were
     * bound.
     */
    override fun setChecked(checked: Boolean) {
        if (checked) {
            binding.imgSelection.setImageResource(R.drawable.add_remove_select)
        } else {
            binding.imgSelection.setImageResource(R.drawable.add_remove)
        }
    }

}
