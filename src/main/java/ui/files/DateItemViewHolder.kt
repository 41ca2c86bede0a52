/*
 * Fills one list row for a ServerFile with its name, text from DateFormatter, a folder or
 * file-type icon and a selection icon, and sends three kinds of tap to the ItemListener. A full
 * bind goes through setItemChecked, while setChecked only swaps the selection icon between the
 * same two drawables used there.
 */
package ui.files

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.home6.ItemListener
import app.model.ServerFile
import app.databinding.ProfileItemBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileIcon
import util.DateFormatter

class DateItemViewHolder(val itemClickListeners: ItemListener, val binding: ProfileItemBinding) :
    BaseItemViewHolder(binding) {

    override fun setItemChecked(item: SelectionState, isChecked: Boolean) {
        // Items that are not a ServerFile are skipped, so the row keeps whatever an earlier bind
        // put in it.
        if (item is ServerFile) {
            binding.apply {
                d_2.d(imgSelection)
                if (isChecked) {
                    d_2.e(imgSelection)
                }
                val file = item
                text2.text = item.name
                text1.text = DateFormatter.format(text1.context, file.timestamp.time.time) + " "
                if (file.isDirectory) {
                    image1.setImageResource(2131231318)
                } else {
                    image1.setImageDrawable(
                        image1.context.getFileIcon(item),
                    )
                }
                // The icon follows item.selected, while the d_2 calls above follow the isChecked
                // argument, so the two are read separately.
                if (item.selected) {
                    imgSelection.setImageResource(2131231503)
                } else {
                    imgSelection.setImageResource(2131231556)
                }
                root.setOnClickListener {
                    // bindingAdapterPosition is read when the tap happens, not at bind time, so it
                    // reflects later moves and is RecyclerView.NO_POSITION if the row has been
                    // removed.
                    itemClickListeners.onItemDropped(bindingAdapterPosition, this@DateItemViewHolder)
                }
                root.setOnLongClickListener {
                    itemClickListeners.onItemSelected(bindingAdapterPosition, this@DateItemViewHolder)
                    // Returning true consumes the long press so no ordinary click follows it.
                    true
                }
                // The checkbox toggles the row through the adapter.
                imgSelection.setOnClickListener {
                    itemClickListeners.onItemChanged(bindingAdapterPosition, this@DateItemViewHolder)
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
