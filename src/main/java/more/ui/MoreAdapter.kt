/*
 * Adapter that always reports one item and binds the single MoreItem to a MoreViewHolder, passing
 * false as the checked state.
 */
package more.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.RecyclerBinder
import app.model.MoreItem
import app.more.MoreViewHolder

class MoreAdapter(
    val more: MoreItem,
) : RecyclerBinder() {
    override fun getItemCount(): Int = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left unbound.
        if (holder is MoreViewHolder) {
            (holder as BaseItemViewHolder).setItemChecked(more, false)
        }
    }
}
