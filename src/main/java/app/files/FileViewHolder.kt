/*
 * Fills a header row from a Header item. The adapter calls setItemChecked with the item and the
 * selection-mode flag, which sets the label and the icon and wires the tap. setChecked only swaps
 * the check drawable, so selection can be redrawn without rebinding the row.
 */
package app.files

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ListItemBinding
import app.home6.ItemListener
import app.model.Header
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * Header row of a grouped file list (view type 0): shows the group's title, and in selection mode
 * its check icon. A tap goes to onItemChanged, which toggles the group.
 */
class FileViewHolder(
    val onItemClickListeners: ItemListener,
    val binding: ListItemBinding
) : BaseItemViewHolder(binding) {

    /**
     * Items other than Header are ignored, so the row keeps what an earlier bind set.
     */
    override fun setItemChecked(item: SelectionState, isChecked: Boolean) {
        if (item is Header) {
            binding.label.text = item.title
            // isChecked is the adapter's selection mode; the icon shows only then.
            d_2.d(binding.icon)
            if (isChecked) d_2.e(binding.icon)
            // The drawable follows the header's own selected flag, not isChecked.
            setChecked(item.selected)
            binding.root.setOnClickListener {
                // layoutPosition is read at tap time, so it matches the row's current place even
                // after rows above it change.
                onItemClickListeners.onItemChanged(layoutPosition, this)
            }
        }
    }

    override fun setChecked(isChecked: Boolean) {
        binding.icon.setImageResource(if (isChecked) R.drawable.ic_img_checked else R.drawable.ic_img_unchecked)
    }
}
