/*
 * Routes clicks on a ListDocumentViewHolder's views to its ItemListener by type code, reading
 * layoutPosition at the moment of the click.
 */
package app.listener

import android.view.View

class ItemClickListener(
    val holder: ListDocumentViewHolder,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                holder.onItemClickListeners.onItemDropped(
                    holder.layoutPosition,
                    holder
                )
            }

            1 -> {
                holder.onItemClickListeners.onItemChanged(
                    holder.layoutPosition,
                    holder
                )
            }

            else -> {
                // Every code other than 0 and 1 lands here; this branch needs a non-null view and
                // throws if onClick receives null.
                holder.onItemClickListeners.onItemClick(
                    holder.layoutPosition,
                    view!!
                )
            }
        }
    }
}
