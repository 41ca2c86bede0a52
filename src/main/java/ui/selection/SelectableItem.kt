/*
 * Selection binder for a single list entry that wraps an optional SelectionState and a selectable
 * flag. When a state is present, binding marks album and folder view holders checked or unchecked,
 * and the entry always counts as one item.
 */
package ui.selection

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import app.media.holders.AlbumViewHolder
import app.media.holders.FolderViewHolder

class SelectableItem(
    val item: SelectionState?, val selected: Boolean? = true
) : ItemSelectionBinder() {
    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        isItemSelected: Boolean
    ) {
        // A null item, or a holder that is neither an AlbumViewHolder nor a FolderViewHolder,
        // leaves the view unchanged.
        if (viewHolder is AlbumViewHolder && item != null) {
            (viewHolder as AlbumViewHolder).setItemChecked(item, isItemSelected)
        }
        if (viewHolder is FolderViewHolder && item != null) {
            (viewHolder as FolderViewHolder).setItemChecked(item, isItemSelected)
        }
    }

    override fun getSelectionState(): SelectionState? {
        return item
    }

    override fun isSelectable(): Boolean? {
        // The flag defaults to true, but it is null if the caller passes null explicitly.
        return selected
    }

    override fun getItemCount(): Int {
        return 1
    }
}
