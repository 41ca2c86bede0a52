/*
 * Binds one possibly missing video file to a list row, and lends that file as the row's selection
 * state.
 */
package app.video

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BaseItemViewHolder
import app.core.ui.ItemSelectionBinder
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

/**
 * A video row of a file list: data is the file it shows. The adapters take getItemCount() as the
 * view type, 11 for video rows.
 */
data class VideoItem(
    val data: BaseDocumentFile?,
    val selectable: Boolean? = true
) : ItemSelectionBinder() {

    /** The video file this row shows, as the list handlers read it. */
    val video: BaseDocumentFile? get() = data

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, selected: Boolean) {
        // Other holder types and rows without a file are left as they are; AppAdapter passes its
        // selectionMode flag as selected.
        if (holder is BaseItemViewHolder && data != null) {
            holder.setItemChecked(data, selected)
        }
    }

    override fun getItemCount(): Int = 11

    /**
     * Returning data requires BaseDocumentFile to be a SelectionState; the file itself is the
     * selection record.
     */
    override fun getSelectionState(): SelectionState? = data

    override fun isSelectable(): Boolean? = selectable
}
