package app.archive

import android.view.View

/**
 * Same dispatch as ArchiveClickListener, but for the list row ArchiveViewHolder. The position is
 * taken when the click happens.
 */
class ArchiveItemClickListener(val holder: ArchiveViewHolder, val kind: Int) :
    View.OnClickListener {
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
                // Only this branch passes the clicked view v instead of the holder.
                holder.onItemClickListeners.onItemClick(holder.layoutPosition, v)
            }
        }
    }
}
