package app.core.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows can be selected: a long press starts selection mode, each toggle adds
 * or drops a row, and getSelectedItems gives the picked rows in the order they were picked.
 */
abstract class HyperAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val items: ArrayList<T> = ArrayList()

    var selectionMode: Boolean = false

    private val selectedPositions = LinkedHashSet<Int>()

    fun startSelectionMode() {
        selectionMode = true
        notifyDataSetChanged()
    }

    /** In selection mode, adds the row at position to the selection, or drops it when it is already selected. */
    fun toggleItemSelection(position: Int, holder: VH) {
        if (!selectionMode) return
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position)
        }
        (holder as? BaseItemViewHolder)?.setChecked(position in selectedPositions)
    }

    fun getSelectedItems(): List<T> =
        selectedPositions.filter { it in items.indices }.map { items[it] }
}
