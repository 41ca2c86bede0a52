/*
 * The adapter keeps two pieces of state: items, which subclasses fill and bind from, and a set of
 * picked rows. toggleItemSelection returns early until startSelectionMode has turned the mode on,
 * so that call must come first. getSelectedItems checks the picked set against items, so a row
 * that has since left the listing is no longer returned.
 */
package app.core.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows can be selected: a long press starts selection mode, each toggle adds
 * or drops a row, and getSelectedItems gives the picked rows in the order they were picked.
 */
abstract class HyperAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * getSelectedItems checks membership in this list, so a row removed from it stops counting as
     * selected even while it is still in the picked set.
     */
    val items: ArrayList<T> = ArrayList()

    /**
     * Setting this to false directly leaves the picked rows in place; only startSelectionMode
     * clears them.
     */
    var selectionMode: Boolean = false

    /** The picked rows themselves, so a row that a new listing replaced is no longer selected. */
    private val selectedRows = LinkedHashSet<T>()

    /** A new selection starts with no row picked. */
    fun startSelectionMode() {
        selectionMode = true
        selectedRows.clear()
        // Every row is rebound, since the change of mode can affect any visible row.
        notifyDataSetChanged()
    }

    /** In selection mode, adds the row at position to the selection, or drops it when it is already selected. */
    fun toggleItemSelection(position: Int, holder: VH) {
        if (!selectionMode) return
        // A position outside items is ignored rather than throwing.
        val row = items.getOrNull(position) ?: return
        // remove both tests for the row and drops it, and only a row that was absent is added.
        // Rows that are equal share one entry, so equal rows in items toggle together.
        if (!selectedRows.remove(row)) {
            selectedRows.add(row)
        }
        (holder as? BaseItemViewHolder)?.setChecked(row in selectedRows)
    }

    fun getSelectedItems(): List<T> =
        selectedRows.filter { it in items }
}
