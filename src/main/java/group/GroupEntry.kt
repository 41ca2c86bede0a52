/*
 * Header row for the shared selection adapters: the header object is the selection state, and
 * bindViewHolder marks it checked or unchecked on the holder. As a data class, two entries with
 * the same header and flag compare equal.
 */
package group

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import app.model.Header

/**
 * A group's header row in a flat list. Its view type (getItemCount) is 0, the header layout the
 * adapters create for that type and the full-width span the grid span lookups give it.
 */
data class GroupEntry(
    val header: Header?,
    val selectable: Boolean? = true
) : ItemSelectionBinder() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selected: Boolean) {
        // Nothing is bound for a holder of another type or for a null header.
        if (holder is BaseItemViewHolder && header != null) {
            holder.setItemChecked(header, selected)
        }
    }

    override fun getItemCount(): Int = 0

    override fun getSelectionState(): SelectionState? = header

    override fun isSelectable(): Boolean? = selectable
}
