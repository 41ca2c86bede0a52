/*
 * Turns the current Dropbox selection into Dropbox SDK metadata objects, hands them to the
 * copy/move view model as targets, and then opens the screen for the chosen destination. The
 * callback receives a CopyMoveType. Mode 0 and every other mode run the same steps but differ in
 * the Boolean placed first in the Triple and in whether entry paths are kept. The targets are
 * stored and the selection is cleared before navigation starts.
 */
package app.dropbox

import app.activity.createIntentWithExtras
import kotlin.Function1 as Callback
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import com.dropbox.core.v2.files.FolderMetadata as DropboxFolderEntry
import com.dropbox.core.v2.files.FileMetadata as DropBoxFileEntry
import app.model.DropBoxFile
import app.model.DropBoxFolder
import app.core.ui.SelectionState
import com.dropbox.core.util.LangUtil as DateConverter
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import java.util.Date
import java.util.regex.Pattern
import kotlin.NoWhenBranchMatchedException
import kotlin.Triple

/**
 * mode picks the branch in invoke, and each element of items is expected to be a DropBoxFolder or
 * a DropBoxFile.
 */
class DropBoxCopyMoveCallback (private val activity: DropBoxActivity, private val items: ArrayList<SelectionState>, private val mode: Int) :
    Callback<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                // The argument must be a CopyMoveType, and anything else throws
                // ClassCastException.
                val type = o as CopyMoveType
                val defaultValue = DropBoxActivity.DEFAULT_VALUE
                val viewModel = activity.copyMoveViewModel
                val flag = true
                val targetType = CopyMoveType.DROP_BOX
                // The list is sized to the selection; an empty selection still yields an empty
                // target list, and the navigation below still runs.
                val list = ArrayList<DropboxEntry>(items.size)
                for (selection in items) {
                    val entry: DropboxEntry
                    // Anything that is not a DropBoxFolder is cast to DropBoxFile in the else
                    // branch, so any other SelectionState subtype throws ClassCastException.
                    if (selection is DropBoxFolder) {
                        val name = selection.name
                        val id = selection.id
                        // These checks throw IllegalArgumentException before the SDK object is
                        // built, so one bad entry aborts the whole callback and neither the view
                        // model nor navigation is reached.
                        requireNotNull(name) { "Required value for 'name' is null" }
                        requireNotNull(id) { "Required value for 'id' is null" }
                        require(id.length >= 1) { "String 'id' is shorter than 1" }
                        val path = selection.path
                        // Only name, id and path are filled in, and the remaining optional folder
                        // fields are null.
                        entry = DropboxFolderEntry(
                            name, id, path,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    } else {
                        val file = selection as DropBoxFile
                        val name = file.name
                        val id = file.id
                        // Both timestamps are set to the current time rather than to any time
                        // taken from the DropBoxFile, which this code does not read.
                        val date: Date = Date()
                        val otherDate: Date = Date()
                        val rev = file.rev
                        val size = file.size
                        requireNotNull(name) { "Required value for 'name' is null" }
                        requireNotNull(id) { "Required value for 'id' is null" }
                        require(id.length >= 1) { "String 'id' is shorter than 1" }
                        // truncateMillis drops the sub-second part, so 12:00:05.789 becomes
                        // 12:00:05.000.
                        val convertedDate = DateConverter.truncateMillis(date)
                        val convertedOtherDate = DateConverter.truncateMillis(otherDate)
                        requireNotNull(rev) { "Required value for 'rev' is null" }
                        // rev must be at least nine lowercase hex characters. For example,
                        // 0123456789abcdef passes, abc fails the length check, and
                        // 0123456789ABCDEF fails the pattern.
                        require(rev.length >= 9) { "String 'rev' is shorter than 9" }
                        require(Pattern.matches("[0-9a-f]+", rev)) { "String 'rev' does not match pattern" }
                        val path = file.path
                        // The file's path follows size. Every later optional field is null except
                        // for a single true flag, and size is copied unchanged.
                        entry = DropBoxFileEntry(
                            name,
                            id,
                            convertedDate,
                            convertedOtherDate,
                            rev,
                            size,
                            path,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            true,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    list.add(entry)
                }
                // The Triple carries the branch flag (true here), the source type DROP_BOX and the
                // converted entries.
                viewModel.setCopyMoveTargets(Triple(flag, targetType, list))
                // The selection is cleared after the targets are stored and before the next screen
                // is started.
                activity.clearSelection()
                // Dispatch uses the enum ordinal. Ordinals 0, 1 and 2 open StorageActivity with
                // type INTERNAL, EXTERNAL or USB, 3 opens FTP connections, 4 opens Google Drive
                // and 5 opens Dropbox. Reordering the CopyMoveType constants would change which
                // screen opens.
                when (type.ordinal) {
                    0 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                    }
                    1 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )
                        )
                    }
                    2 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(StorageActivity::class.java,
                                "type" to "USB"
                            )
                        )
                    }
                    3 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(FTPConnectionActivity::class.java
                            )
                        )
                    }
                    4 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(GoogleDriveActivity::class.java
                            )
                        )
                    }
                    // Choosing Dropbox as the destination starts a new DropBoxActivity and
                    // finishes this one, which removes the current Dropbox screen from the back
                    // stack.
                    5 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(DropBoxActivity::class.java
                            )
                        )
                        activity.finish()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Unit is returned because the callback is typed Function1<Any?, Any?>.
                return Unit
            }
            else -> {
                // This branch follows the same flow as mode 0, except that the Triple flag is
                // false and no path is copied into folder or file entries.
                val type = o as CopyMoveType
                val defaultValue = DropBoxActivity.DEFAULT_VALUE
                val viewModel = activity.copyMoveViewModel
                val flag = false
                val targetType = CopyMoveType.DROP_BOX
                val list = ArrayList<DropboxEntry>(items.size)
                for (selection in items) {
                    val entry: DropboxEntry
                    if (selection is DropBoxFolder) {
                        val name = selection.name
                        val id = selection.id
                        requireNotNull(name) { "Required value for 'name' is null" }
                        requireNotNull(id) { "Required value for 'id' is null" }
                        require(id.length >= 1) { "String 'id' is shorter than 1" }
                        // Folder entries here carry only name and id, and the path slot is null.
                        entry = DropboxFolderEntry(
                            name, id,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    } else {
                        val file = selection as DropBoxFile
                        val name = file.name
                        val id = file.id
                        val date: Date = Date()
                        val otherDate: Date = Date()
                        val rev = file.rev
                        val size = file.size
                        requireNotNull(name) { "Required value for 'name' is null" }
                        requireNotNull(id) { "Required value for 'id' is null" }
                        require(id.length >= 1) { "String 'id' is shorter than 1" }
                        val convertedDate = DateConverter.truncateMillis(date)
                        val convertedOtherDate = DateConverter.truncateMillis(otherDate)
                        requireNotNull(rev) { "Required value for 'rev' is null" }
                        // The same rev rules apply as in mode 0, and a failure throws before any
                        // target is stored.
                        require(rev.length >= 9) { "String 'rev' is shorter than 9" }
                        require(Pattern.matches("[0-9a-f]+", rev)) { "String 'rev' does not match pattern" }
                        // Unlike in mode 0, the path position after size is null.
                        entry = DropBoxFileEntry(
                            name,
                            id,
                            convertedDate,
                            convertedOtherDate,
                            rev,
                            size,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            true,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    list.add(entry)
                }
                // The targets are stored with the flag false, and everything else matches mode 0.
                viewModel.setCopyMoveTargets(Triple(flag, targetType, list))
                activity.clearSelection()
                // The ordinal-to-screen mapping is the same as in mode 0. An ordinal outside 0 to
                // 5 throws NoWhenBranchMatchedException after the targets have already been stored
                // and the selection cleared.
                when (type.ordinal) {
                    0 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                    }
                    1 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )
                        )
                    }
                    2 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(StorageActivity::class.java,
                                "type" to "USB"
                            )
                        )
                    }
                    3 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(FTPConnectionActivity::class.java
                            )
                        )
                    }
                    4 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(GoogleDriveActivity::class.java
                            )
                        )
                    }
                    // As in mode 0, the current activity finishes after the new Dropbox screen
                    // starts.
                    5 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(DropBoxActivity::class.java
                            )
                        )
                        activity.finish()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
