/*
 * Routes a click on a list row to the holder's itemListeners. Kind chooses the callback, and the
 * holder's current layout position is passed with it.
 */
package app.recent.holders

import android.view.View

/**
 * Kind 0 (the row) calls onItemDropped, 1 (the selection icon) calls onItemChanged, and other
 * values call onItemClick. layoutPosition is read at click time.
 */
class VideoListClickListener(val holder: VideoListViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                holder.itemListeners.onItemDropped(holder.layoutPosition, holder)
            }

            1 -> {
                holder.itemListeners.onItemChanged(holder.layoutPosition, holder)
            }

            else -> {
                // A null view makes this branch throw. The other branches pass the holder instead
                // of the view.
                holder.itemListeners.onItemClick(holder.layoutPosition, v!!)
            }
        }
    }
}
