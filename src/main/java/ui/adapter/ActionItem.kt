package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import app.viewholder2.MediaViewHolder

/**
 * Binds one SelectionState to a MediaViewHolder. isSelectable returns the given flag, which is
 * true unless the caller passes false or null.
 */
class ActionItem(
    val item: SelectionState?,
    val default: Boolean? = true
) : ItemSelectionBinder() {


    override fun isSelectable(): Boolean? {
        return default
    }

    override fun getSelectionState(): SelectionState? {
        return item
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selectionMode: Boolean) {
        // 1. Ensure the holder is actually a MediaViewHolder
        if (holder is MediaViewHolder) {

            // 2. Ensure we have a valid state to bind
            val state = item
            // A null item leaves the holder untouched.
            if (state != null) {
                // 3. Pass the state and the current selection mode to the ViewHolder
                holder.setItemChecked(state, selectionMode)
            }
        }
    }

    /**
     * ArchiveAdapter uses this value as the view type. The constant 8 falls into its default
     * branch.
     */
    override fun getItemCount(): Int {
        return 8
    }

}
