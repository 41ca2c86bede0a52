package app.holder2

import app.core.ui.BindingViewHolder
import androidx.viewbinding.ViewBinding
import app.home6.ItemListener

/**
 * Keeps the listener and the row binding (a list item or an item row) and adds no binding logic
 * of its own.
 */
class ItemViewHolder(
    private val onItemClickListeners: ItemListener,
    val binding: ViewBinding
) : BindingViewHolder(binding) {
    /** A folder row was tapped: the listener opens that folder's details. */
    fun onFolderClicked() = onItemClickListeners.onItemRemoved(bindingAdapterPosition)
}
