/*
 * Binds a ServerFile into a card cell with its name, a folder or file-type icon and a selection
 * icon chosen from item.selected. Card taps, card long presses and taps on the selection icon go
 * to three different ItemListener callbacks, each with the position read at tap time. setChecked
 * later swaps only the selection icon.
 */
package ui.files

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.home6.ItemListener
import app.model.ServerFile
import app.databinding.PhotoCardBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileIcon

class FileItemViewHolder(val itemClickListeners: ItemListener, val binding: PhotoCardBinding) :
    BaseItemViewHolder(binding) {

    override fun setItemChecked(item: SelectionState, isChecked: Boolean) {
        // Only a ServerFile is bound, and any other SelectionState leaves the card unchanged.
        if (item is ServerFile) {
            binding.apply {
                d_2.d(imgSelection)
                if (isChecked) {
                    d_2.e(imgSelection)
                }
                val file = item
                text.text = item.name
                // Folders get one fixed drawable, and files get an icon that getFileIcon computes
                // from the item on the view's context.
                if (file.isDirectory) {
                    image1.setImageResource(2131231318)
                } else {
                    image1.setImageDrawable(
                        image1.context.getFileIcon(item),
                    )
                }
                if (item.selected) {
                    imgSelection.setImageResource(2131231503)
                } else {
                    imgSelection.setImageResource(2131231556)
                }
                card.setOnClickListener {
                    itemClickListeners.onItemDropped(bindingAdapterPosition, this@FileItemViewHolder)
                }
                card.setOnLongClickListener {
                    itemClickListeners.onItemSelected(bindingAdapterPosition, this@FileItemViewHolder)
                    // True marks the long press as handled, so the card's click listener does not
                    // also fire.
                    true
                }
                imgSelection.setOnClickListener {
                    // The checkbox toggles the row through the adapter, whatever the current selection.
                    itemClickListeners.onItemChanged(bindingAdapterPosition, this@FileItemViewHolder)
                }
            }
        }
    }

    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.imgSelection.setImageResource(2131231503)
        } else {
            binding.imgSelection.setImageResource(2131231556)
        }
    }
}
