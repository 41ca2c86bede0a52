/*
 * Forwards a tap on a FileListHolder row to its ItemListener, choosing onItemDropped,
 * onItemChanged or onItemClick for action code 0, 1 or any other value.
 */
package app.list3

import android.view.View

class HolderClickListener(
    private val holder: FileListHolder,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> holder.onItemClickListeners.onItemDropped(holder.layoutPosition, holder)
            1 -> holder.onItemClickListeners.onItemChanged(holder.layoutPosition, holder)
            else -> holder.onItemClickListeners.onItemClick(holder.layoutPosition, v!!)
        }
    }
}
