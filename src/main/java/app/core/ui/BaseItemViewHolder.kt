/*
 * Base for RecyclerView row holders whose view is a binding's root and which can show a checked
 * state.
 */
package app.core.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    abstract fun setChecked(isChecked: Boolean)

    abstract fun setItemChecked(item: SelectionState, isChecked: Boolean)
}
