/*
 * Adapts one optional selection state to the list's selection binder and always counts as one
 * item.
 */
package app.list4

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import ui.files.DateItemViewHolder
import ui.files.FileItemViewHolder

class SelectionItem(
    private val item: SelectionState?,
    private val enabled: Boolean? = true
) : ItemSelectionBinder() {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selected: Boolean) {
        // A null item leaves the holder untouched, and holders other than date and file rows are
        // ignored.
        val safeItem = item ?: return
        when (holder) {
            is DateItemViewHolder -> holder.setItemChecked(safeItem, selected)
            is FileItemViewHolder -> holder.setItemChecked(safeItem, selected)
        }
    }
    override fun getSelectionState(): SelectionState? = item
    override fun isSelectable(): Boolean? = enabled
    override fun getItemCount() = 1
}
