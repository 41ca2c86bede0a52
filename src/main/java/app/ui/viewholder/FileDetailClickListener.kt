/*
 * Forwards clicks on a file detail row to the holder's onItemClickListeners.
 */
package app.ui.viewholder

import android.view.View

/**
 * Type 0 (the card) calls onItemDropped, 1 (the selection icon) calls onItemChanged, and other
 * values call onItemClick. layoutPosition is read at click time.
 */
class FileDetailClickListener(val holder: FileDetailViewHolder, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // The card and icon callbacks receive the holder itself, and the default click
            // receives the view. layoutPosition can be -1 (RecyclerView.NO_POSITION) during a
            // layout change.
            0 -> holder.onItemClickListeners.onItemDropped(holder.layoutPosition, holder)
            1 -> holder.onItemClickListeners.onItemChanged(holder.layoutPosition, holder)
            else -> holder.onItemClickListeners.onItemClick(holder.layoutPosition, view!!)
        }
    }
}
