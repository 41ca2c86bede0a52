/*
 * Wraps one file for an adapter. bindViewHolder hands the file and the selection flag to the
 * holder's setItemChecked, while getSelectionState exposes that file for selection tracking.
 */
package app.model.other

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

/**
 * A row for a file of any other type: data is the file it shows. The adapters take getItemCount() as the
 * view type, 7 for the plain file row.
 */
data class OtherItem(
    val data: BaseDocumentFile?,
    val selectable: Boolean? = true
) : ItemSelectionBinder() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selected: Boolean) {
        // A null data or a holder of another type binds nothing, and the holder keeps its earlier
        // contents.
        if (holder is BaseItemViewHolder && data != null) {
            holder.setItemChecked(data, selected)
        }
    }

    override fun getItemCount(): Int = 7

    override fun getSelectionState(): SelectionState? = data

    override fun isSelectable(): Boolean? = selectable
}
