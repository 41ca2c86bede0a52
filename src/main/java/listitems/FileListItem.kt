/*
 * Cloud listing row that wraps a file's selection state and is always selectable. It is not a data
 * class, so two rows are equal only when they are the same object.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState

/**
 * One file row of a cloud listing. getItemCount() is the row's view type: 2 makes the adapter
 * create a file holder.
 */
class FileListItem(val item: SelectionState) : ItemSelectionBinder() {
    /**
     * The holder is cast without a check, so it must be a BaseItemViewHolder.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selected: Boolean) {
        (holder as BaseItemViewHolder).setItemChecked(item, selected)
    }

    /**
     * Shares view type 2 with DocumentListItem rows.
     */
    override fun getItemCount(): Int = 2

    override fun getSelectionState(): SelectionState = item

    override fun isSelectable(): Boolean = true
}
