/*
 * Binds a BaseDocumentFile into a list row. bind forwards to setItemChecked, which loads a fixed
 * icon, fills in the name, the formatted size and the formatted date, and installs the tap and
 * long-press listeners. isChecked is never read, since the row shows no selection state.
 */
package app.items

import android.view.View
import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.databinding.ItemBinding2
import app.home6.ItemListener
import app.listener.LongClickListener
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import util.DateFormatter

/**
 * List row of a typed file (view type 3): icon, name, size and date. A row tap goes to
 * onItemDropped and a long press to LongClickListener kind 23.
 */
class ItemShower(
    @JvmField val itemListeners: ItemListener,
    val binding: ItemBinding2
) : BaseItemViewHolder(binding) {

    fun bind(item: SelectionState, isSelected: Boolean) = setItemChecked(item, isSelected)

    /**
     * Binds only BaseDocumentFile items; any other SelectionState leaves the row as it was last
     * bound.
     */
    override fun setItemChecked(baseModel: SelectionState, isChecked: Boolean) {
        if (baseModel is BaseDocumentFile) {
            // The icon is the generic drawable for every file.
            Glide.with(binding.iconOne).load(R.drawable.generic).into(binding.iconOne)
            binding.titleView.text = baseModel.title
            // A null size is shown as the formatting of 0, not left blank.
            binding.subtitleView.text = DateFormatter.formatSize(baseModel.size ?: 0L)
            // A null dateModified sets null, which clears text left from an earlier bind.
            binding.timeView.text = baseModel.dateModified?.let { DateFormatter.format(it) }
            binding.root.setOnClickListener(View.OnClickListener {
                // layoutPosition is read at tap time, so the position matches the row's current
                // place in the list.
                itemListeners.onItemDropped(layoutPosition, this)
            })
            binding.root.setOnLongClickListener(LongClickListener(this, 23))
        }
    }

    /**
     * The row has no selection icon, so there is nothing to update.
     */
    override fun setChecked(isChecked: Boolean) {
    }
}
