package app.viewholder2

import android.view.View

class HolderClickListener(val holder: MediaViewHolder, val kind: Int) : View.OnClickListener {
    /**
     * layoutPosition is read when the click happens, so the callback gets the holder's current
     * position rather than the one it had at bind time.
     */
    override fun onClick(v: View) {
        // kind picks the callback: 0 for the item, 1 for the selection icon, else the more button
        when (kind) {
            0 -> {
                holder.onItemClickListeners.onItemDropped(holder.layoutPosition, holder)
            }
            1 -> {
                holder.onItemClickListeners.onItemChanged(holder.layoutPosition, holder)
            }
            else -> {
                holder.onItemClickListeners.onItemClick(holder.layoutPosition, v)
            }
        }
    }
}
