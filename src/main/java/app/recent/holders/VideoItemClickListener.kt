/*
 * Routes clicks from a VideoDetailViewHolder to its ItemListener by kind. Kind 0 comes from the
 * row root, kind 1 from imgSelection, and any other kind from imgMore. Each reads the holder's
 * layoutPosition at click time.
 */
package app.recent.holders

import android.view.View

class VideoItemClickListener(val holder: VideoDetailViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                holder.itemListeners.onItemDropped(holder.layoutPosition, holder)
            }

            1 -> {
                holder.itemListeners.onItemChanged(holder.layoutPosition, holder)
            }

            else -> {
                val itemListeners = holder.itemListeners
                val layoutPosition = holder.layoutPosition
                // v!! throws if onClick is called without a view. The other kinds never use v.
                itemListeners.onItemClick(layoutPosition, v!!)
            }
        }
    }
}
