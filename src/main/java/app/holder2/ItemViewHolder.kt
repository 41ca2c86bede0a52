package app.holder2

import app.core.ui.BindingViewHolder
import app.databinding.ListItemBinding
import app.home6.ItemListener

/**
 * Keeps the listener and list-item binding and adds no binding logic of its own.
 */
class ItemViewHolder(
    private val onItemClickListeners: ItemListener,
    private val binding: ListItemBinding
) : BindingViewHolder(binding)
