/*
 * Forwards a click on one part of an audio row, with the row's position, to the holder's item
 * listener.
 */
package app.viewholder

import android.view.View

/**
 * Type 0 (the row) calls onItemDropped, 1 (the selection icon) calls onItemChanged, and other
 * values call onItemClick. layoutPosition is read at click time.
 */
class AudioClickListener(val holder: AudioViewHolder, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Only the fallback branch uses view, and its !! needs it non-null.
        when (type) {
            0 -> holder.itemClickListeners.onItemDropped(holder.layoutPosition, holder)
            1 -> holder.itemClickListeners.onItemChanged(holder.layoutPosition, holder)
            else -> holder.itemClickListeners.onItemClick(holder.layoutPosition, view!!)
        }
    }
}
