/*
 * Holds an optional SelectionState and a selectable flag for the ItemSelectionBinder base, and
 * passes the state to holders that are an ItemShower or an ItemBinder.
 */
package app.items

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import app.items.ItemBinder
import app.items.ItemShower

class TypedItemBinder(
    val item: SelectionState?,
    val selected: Boolean? = true
) : ItemSelectionBinder() {


    override fun getItemCount(): Int = 3

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, isSelectedItem: Boolean) {

        // A null item leaves the holder untouched. The two checks run independently, so a holder
        // of both types is bound twice.
        if (holder is ItemShower && item != null)
            holder.bind(item, isSelectedItem)

        if (holder is ItemBinder && item != null)
            holder.bind(item, isSelectedItem)
    }

    override fun getSelectionState(): SelectionState? = item

    override fun isSelectable(): Boolean? = selected

}
