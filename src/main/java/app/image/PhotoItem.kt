/*
 * Wraps one file for an adapter. bindViewHolder passes the file and the selection flag to the
 * holder's setItemChecked, getSelectionState exposes the same file for selection tracking, and
 * isSelectable returns the flag given at construction.
 */
package app.image

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

/**
 * A photo row of a file list: data is the file it shows. The adapters take getItemCount() as the
 * view type, 6 for photo rows.
 */
data class PhotoItem(
    val data: BaseDocumentFile?,
    val selectable: Boolean? = true
) : ItemSelectionBinder() {

    /** The photo file this row shows, as the list handlers read it. */
    val photo: BaseDocumentFile? get() = data

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selected: Boolean) {
        // A null data or a holder that is not a BaseItemViewHolder leaves the holder as it was.
        if (holder is BaseItemViewHolder && data != null) {
            holder.setItemChecked(data, selected)
        }
    }

    override fun getItemCount(): Int = 6

    override fun getSelectionState(): SelectionState? = data

    override fun isSelectable(): Boolean? = selectable
}
