/*
 * Fills the item-holder contract for a layout with nothing to show; both selection methods are
 * empty, so checking the item changes nothing on screen.
 */
package app.typed

import app.core.ui.BaseItemViewHolder
import app.core.ui.SelectionState
import app.home6.ItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.RoundCornerRecyclerBinding

/**
 * Holder of view type 0 over the empty round-corner layout; it has no views to bind.
 */
class TypedViewHolder(
    val itemListeners: ItemListener,
    val binding: RoundCornerRecyclerBinding
) : BaseItemViewHolder(binding) {

    override fun setItemChecked(item: SelectionState, isChecked: Boolean) {
    }

    override fun setChecked(isChecked: Boolean) {
    }
}
