/*
 * Handles the result of a viewer file action for one path, and kind picks the action: 0 copies, 1
 * moves, 2 compresses, 3 deletes, and any other kind is the follow-up after an access request.
 * Copy and move store a triple in the view model, refresh the activity and then open the
 * destination screen picked by the CopyMoveType ordinal. Kind 3 either deletes the path at once or
 * asks for path access. In the access case, a new handler of kind 4 receives the result and only
 * goes on if that result is true.
 */
package app.photoviewer

import app.core.ui.ViewerCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.FolderResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerLoadDataAction
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import consent.FileIcons
import app.activity.createIntentWithExtras
import java.io.File

class ViewerActionHandler(
    private val activity: PhotoViewerActivity,
    private val path: String,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The type of p1 depends on kind: CopyMoveType for 0 and 1, a Pair of File and String for 2,
     * and Boolean for every other kind. A value of another type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val type = p1 as CopyMoveType
                // The triple holds the flag, the chosen type and a one-element list with this
                // path; kind 1 passes false where this passes true.
                activity.previewViewModel.setCopyMoveSources(Triple(true, type, listOf(path)))
                activity.refreshOnUiThread()
                // Opens the destination picked for the copy
                when (type.ordinal) {
                    0 -> {
                        activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, *arrayOf("type" to "INTERNAL")))
                        Unit
                    }
                    1 -> {
                        // For example, ordinal 1 starts StorageActivity with "type" set to
                        // "EXTERNAL".
                        activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, *arrayOf("type" to "EXTERNAL")))
                        Unit
                    }
                    2 -> {
                        activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, *arrayOf("type" to "USB")))
                        Unit
                    }
                    3 -> {
                        // Spreading an empty array adds no extras to the intent.
                        activity.startActivity(activity.createIntentWithExtras(FTPConnectionActivity::class.java, *arrayOf()))
                        Unit
                    }
                    4 -> {
                        activity.startActivity(activity.createIntentWithExtras(GoogleDriveActivity::class.java, *arrayOf()))
                        Unit
                    }
                    5 -> {
                        activity.startActivity(activity.createIntentWithExtras(DropBoxActivity::class.java, *arrayOf()))
                        Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val type = p1 as CopyMoveType
                activity.previewViewModel.setCopyMoveSources(Triple(false, type, listOf(path)))
                // Besides the false flag, a move also sets isChanged on the states holder before the
                // refresh.
                activity.previewViewModel.statesHolder.isChanged = true
                activity.refreshOnUiThread()
                // Opens the destination picked for the move
                when (type.ordinal) {
                    0 -> {
                        activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, *arrayOf("type" to "INTERNAL")))
                        Unit
                    }
                    1 -> {
                        activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, *arrayOf("type" to "EXTERNAL")))
                        Unit
                    }
                    2 -> {
                        activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, *arrayOf("type" to "USB")))
                        Unit
                    }
                    3 -> {
                        activity.startActivity(activity.createIntentWithExtras(FTPConnectionActivity::class.java, *arrayOf()))
                        Unit
                    }
                    4 -> {
                        activity.startActivity(activity.createIntentWithExtras(GoogleDriveActivity::class.java, *arrayOf()))
                        Unit
                    }
                    5 -> {
                        activity.startActivity(activity.createIntentWithExtras(DropBoxActivity::class.java, *arrayOf()))
                        Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // The pair's first element must be a File and its second a String. They become the
                // first two arguments of compressFiles, and the path list holds only this path.
                val pair = p1 as Pair<*, *>
                ApplicationUtils.compressFiles(
                    pair.first as File,
                    pair.second as String,
                    listOf(path),
                    activity,
                    ViewerCallback(2, activity, PhotoViewerLoadDataAction(activity)),
                )
                Unit
            }
            3 -> {
                // If true, deletion waits for the result of requestPathAccess. If false, a
                // FileDeleteTask starts at once with a FolderResultCallback of kind 1.
                if (p1 as Boolean) {
                    // The bound invoke reference passes a kind 4 handler as the callback, so the
                    // Boolean that the access request reports arrives in the else branch below.
                    activity.requestPathAccess(path, ViewerActionHandler(activity, path, 4)::invoke)
                } else {
                    // execute gets a one-element list holding only this path.
                    FileDeleteTask(activity, false, FolderResultCallback(activity, path, 1)).execute(listOf(path))
                }
                Unit
            }
            else -> {
                // Reached for kind 4 and for any kind above it. A false result does nothing and
                // returns Unit. A true result wraps the path as a file item with
                // FileIcons.toFileDirItem, and checkFilesAccess then gets a PhotoViewerAction of
                // kind 1 as its callback.
                if (p1 as Boolean) {
                    activity.checkFilesAccess(listOf(FileIcons.toFileDirItem(activity, File(path))), PhotoViewerAction(activity, path, 1)::invoke)
                }
                Unit
            }
        }
}
