/*
 * Collects Dropbox listing results from a Flow and rebuilds the activity's adapter from them. Each
 * emission first posts ActivityRunnable with mode 2 to the UI thread. On failure it shows a toast
 * and leaves the list as it was. On success it converts every SDK entry into a DropBoxFolder or
 * DropBoxFile, wraps each as a list item and replaces the adapter's items.
 */
package app.dropbox

import app.R
import com.dropbox.core.v2.files.FolderMetadata as DropboxFolderEntry
import com.dropbox.core.v2.files.FileMetadata as DropBoxFileEntry
import app.image.showToast
import app.model.DropBoxFile
import app.model.DropBoxFolder
import listitems.FileListItem as SelectableFileItem
import listitems.FolderListItem as SelectableFolderItem
import app.core.ui.SelectionState
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.ListResult
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class DropBoxFileCollector (private val activity: DropBoxActivity) :
    FlowCollector<ListResult> {
    override suspend fun emit(value: ListResult) {
        val defaultValue = DropBoxActivity.DEFAULT_VALUE
        if (value is ListResult.ListFailure) {
            activity.runOnUiThread(ActivityRunnable(activity, 2))
            val string = activity.getString(R.string.failed_to_folders)
            activity.showToast(string)
        } else {
            if (value !is ListResult.ListSuccess) {
                // Any ListResult other than ListFailure and ListSuccess throws here.
                throw NoWhenBranchMatchedException()
            }
            activity.runOnUiThread(ActivityRunnable(activity, 2))
            val adapter = activity.adapter
            val entries = value.result
            val list = ArrayList<SelectionState>(entries.size)
            for (entry in entries) {
                val selection: SelectionState
                if (entry is DropboxFolderEntry) {
                    val id = entry.id
                    val name = entry.name
                    // A missing lower-case path becomes an empty string, so model paths are never
                    // null.
                    val path = entry.pathLower ?: ""
                    selection = DropBoxFolder(id, name, path)
                } else {
                    if (entry is DropBoxFileEntry) {
                        val id = entry.id
                        val name = entry.name
                        // clientModified is stored as epoch milliseconds.
                        val time = entry.clientModified.time
                        val size = entry.size
                        val folder = entry.parentSharedFolderId ?: ""
                        val path = entry.pathLower ?: ""
                        val rev = entry.rev
                        selection = DropBoxFile(id, name, time, size, folder, path, rev)
                    } else {
                        // Metadata that is neither a folder nor a file becomes a DropBoxFile with
                        // empty id, folder, path and rev, a size of 0 and the current time.
                        val name = entry.name
                        val time = Date().time
                        selection = DropBoxFile("", name, time, 0L, "", "", "")
                    }
                }
                list.add(selection)
            }
            // The old items are cleared before the refill, so an empty result empties the list,
            // and notifyDataSetChanged then redraws every row.
            adapter.items.clear()
            val items = adapter.items
            for (item in list) {
                // Every model built above is one of these two types, so each entry yields exactly
                // one row, in listing order.
                if (item is DropBoxFolder) {
                    items.add(SelectableFolderItem(item))
                } else if (item is DropBoxFile) {
                    items.add(SelectableFileItem(item))
                }
            }
            adapter.notifyDataSetChanged()
        }
        return Unit
    }
}
