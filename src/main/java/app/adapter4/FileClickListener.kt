/*
 * Turns a click into an ItemListener call chosen by type: 0 calls onItemDropped, 1 onItemChanged,
 * anything else onItemClick, each with the holder's layout position.
 */
package app.adapter4

import android.view.View

class FileClickListener(val holder: FileViewHolder, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {

        when (type) {
            0 -> holder.onItemClickListeners.onItemDropped(holder.layoutPosition, holder)
            1 -> holder.onItemClickListeners.onItemChanged(holder.layoutPosition, holder)
            else -> holder.onItemClickListeners.onItemClick(holder.layoutPosition, view!!)

        }
    }
}
