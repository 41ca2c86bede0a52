/*
 * Holds a flat list of rows in which each GroupEntry header is assumed to be followed by
 * header.count child rows. Each row's selected flag lives in its SelectionState. The bulk helpers
 * set, flip or clear those flags and rebind the list. updateHeaderSelection handles a click in
 * selection mode: a header click copies the header's new state to its children, and a document
 * click recomputes whether its group is fully selected. getFilter returns null.
 */
package app.core.ui

import android.text.format.DateUtils
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.model.Header
import app.model.StorageItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HeaderType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isValidIndex
import app.files.FileViewHolder
import group.GroupEntry
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class FileHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * While false, updateHeaderSelection does nothing.
     */
    var selectionMode: Boolean = false

    val items: ArrayList<ItemSelectionBinder> = ArrayList<ItemSelectionBinder>()

    fun disableSelection() {
        selectionMode = false
        clearSelection()
    }

    /**
     * Only enters selection mode and rebinds; no flags change.
     */
    fun enableSelection() {
        selectionMode = true
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    fun getItemAt(index: Int): ItemSelectionBinder? {
        if (this.items.isValidIndex(index)) {
            return items.get(index)
        }
        return null
    }

    /**
     * Builds a new list on each access. Header rows are skipped even when selectable, and so are
     * rows whose state is null.
     */
    val selectedItems: ArrayList<SelectionState>
        get() {
            val selected = ArrayList<SelectionState>()

            for (item in items) {
                if (item !is GroupEntry) {
                    if (item.isSelectable() == true) {
                        val state = item.getSelectionState()
                        if (state != null && state.selected) {
                            selected.add(item.getSelectionState()!!)
                        }
                    }
                }
            }

            return selected
        }

    final override fun getFilter(): Filter? {
        return null
    }

    /**
     * Also enters selection mode. Rows that are not selectable keep their flag.
     */
    fun selectAll() {
        selectionMode = true

        for (item in items) {
            if (item.isSelectable() == true) {
                item.getSelectionState()?.selected = true
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so the caller must rebind the row. The index must be valid, or
     * items.get throws.
     */
    fun toggleItem(index: Int) {
        val item = items.get(index)
        if (item.isSelectable() == true) {
            item.getSelectionState()?.selected = !item.getSelectionState()?.selected!!
        }
    }

    /**
     * Leaves selectionMode as it is; disableSelection turns it off first.
     */
    fun clearSelection() {
        for (item in items) {
            if (item.isSelectable() == true) {
                item.getSelectionState()?.selected = false
            }
        }

        notifyDataSetChanged()
    }

    fun deselectAll() = clearSelection()

    /** The name the recycle bin uses for disableSelection when its action mode ends. */
    fun exitSelectionMode() = disableSelection()

    companion object {
        // It is receiver param that this function belongs to
        @JvmStatic
        fun FileHeaderAdapter.updateHeaderSelection(
            position: Int,
            holder: BaseItemViewHolder
        ) {
            // Because type is fixed to DATE, document groups are always found by their date label.
            val type: HeaderType = HeaderType.DATE
            val items: ArrayList<ItemSelectionBinder> = this.items

            if (!this.selectionMode) {
                return
            }

            // A FileViewHolder only reacts to header rows; on any other row, the call falls
            // through and nothing changes.
            if (holder is FileViewHolder) {
                val anyItem = this.getItemAt(position)
                if (anyItem is GroupEntry) {
                    if (!items.isEmpty()) {
                        items[position].getSelectionState()?.selected =
                            !items[position].getSelectionState()?.selected!!

                        val clickedItem: ItemSelectionBinder = items[position]
                        holder.setChecked(clickedItem.getSelectionState()!!.selected)
                        val header: Header = anyItem.header as Header
                        // A header at 3 with count 4 covers rows 4 to 7, and
                        // notifyItemRangeChanged(4, 4) rebinds them.
                        val childColumnStart: Int = position + 1
                        val removeAtColumnEnd: Int = position + header.count
                        val newSelectionState: Boolean =
                            clickedItem.getSelectionState()!!.selected

                        // header.count must not exceed the rows after the header, or items[i]
                        // throws.
                        for (i in childColumnStart..removeAtColumnEnd) {
                            items[i].getSelectionState()?.selected =
                                newSelectionState
                        }

                        // The header row itself was already updated through holder.setChecked.
                        this.notifyItemRangeChanged(childColumnStart, header.count)
                    }

                    return
                }
            } else if (!items.isEmpty()) {
                if (items.get(position).isSelectable() == true) {
                    val document = items.get(position).getSelectionState()
                    // Only documents update their group header; other state types just toggle.
                    if (document is BaseDocumentFile) {
                        items.get(position).getSelectionState()?.selected =
                            !items[position].getSelectionState()?.selected!!

                        var headerName = ""
                        when (type) {
                            HeaderType.DATE -> {
                                val timeInMillis: Long =
                                    File(document.path ?: "").lastModified()
                                val calendar: Calendar = Calendar.getInstance()
                                calendar.setTimeInMillis(timeInMillis)
                                // Adding one day tests for yesterday. A file modified yesterday at
                                // 23:00 gives today at 23:00, which becomes "Yesterday"; older
                                // files get an English dd MMM yyyy label.
                                headerName = if (DateUtils.isToday(calendar.getTimeInMillis())) {
                                    "Today"
                                } else if (DateUtils.isToday(
                                        calendar.getTimeInMillis() + 24 * 60 * 60 * 1000
                                    )
                                ) {
                                    "Yesterday"
                                } else {
                                    SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                                        .format(calendar.getTime())
                                }
                            }

                            else -> headerName = document.folder ?: ""
                        }

                        // contains and indexOf use equals, so the header row is found only if a
                        // GroupEntry built from this label compares equal to it.
                        val check = GroupEntry(Header(headerName), true)

                        if (items.contains(check)) {
                            val indexOfCheck: Int = items.indexOf(check)
                            val headerItem: GroupEntry =
                                items.get(indexOfCheck) as GroupEntry
                            val checkItem: SelectionState? = headerItem.header
                            if (checkItem != null) {
                                var allSelected = true

                                // Any unselected child clears the header. With count 3 and two of
                                // three children selected, the header becomes false.
                                for (i in indexOfCheck + 1..indexOfCheck + (headerItem.header as Header).count) {
                                    if (items.get(i).getSelectionState()!!.selected != true) {
                                        allSelected = false
                                        break
                                    }
                                }

                                checkItem.selected = allSelected
                            }

                            // The header row is rebound even when its state is null.
                            this.notifyItemChanged(indexOfCheck)
                        }
                    } else if (document is StorageItem) {
                        items.get(position).getSelectionState()?.selected =
                            !items.get(position).getSelectionState()?.selected!!
                    } else if (document != null) {
                        items.get(position).getSelectionState()?.selected =
                            !items.get(position).getSelectionState()?.selected!!
                    }

                    // The clicked row is updated through the holder rather than by notifying the
                    // adapter.
                    holder.setChecked(items.get(position).getSelectionState()!!.selected)
                    return
                }
            }
        }
    }
}
