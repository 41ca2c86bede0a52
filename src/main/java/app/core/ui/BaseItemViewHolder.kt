package app.core.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Holders used by FileHeaderAdapter; each reflects checked state.
 */
abstract class BaseItemViewHolder(binding: D3.a_2) : RecyclerView.ViewHolder(binding.getRoot()) {
    abstract fun setChecked(isChecked: Boolean)

    abstract fun setItemChecked(item: SelectionState?, isChecked: Boolean)
}
