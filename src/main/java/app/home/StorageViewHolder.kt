package app.home

import app.core.ui.BindingViewHolder
import app.databinding.ButtonItemBinding
import app.home6.HomeListener

/**
 * Pairs the storage button binding with the HomeListener supplied at construction.
 */
class StorageViewHolder(
    val homeListener: HomeListener,
    val binding: ButtonItemBinding
) : BindingViewHolder(binding)
