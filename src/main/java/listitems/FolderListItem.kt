/*
 * Cloud listing row that wraps a folder's selection state and is always selectable. It is not a
 * data class, so two rows are equal only when they are the same object.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState

/**
 * One folder row of a cloud listing. getItemCount() is the row's view type: 1 makes the adapter
 * create a folder holder.
 */
class FolderListItem(val item: SelectionState) : ItemSelectionBinder() {
    /**
     * The holder is cast without a check, so it must be a BaseItemViewHolder.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selected: Boolean) {
        (holder as BaseItemViewHolder).setItemChecked(item, selected)
    }

    override fun getItemCount(): Int = 1

    override fun getSelectionState(): SelectionState = item

    override fun isSelectable(): Boolean = true
}
