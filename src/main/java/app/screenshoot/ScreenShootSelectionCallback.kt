/*
 * Carries a fixed list of selected documents into a next step chosen by kind. Kinds 0 and 1
 * register the files' paths as copy/move sources and open the destination screen, kind 2
 * compresses them, and any other kind hands them to checkFilesAccess once access is granted.
 * ScreenShootCallback creates kind 3 after asking for path access, and ScreenShootSupplier objects
 * receive the compress and access results.
 */
package app.screenshoot

import app.activity.createIntentWithExtras
import app.activity.toFileItem
import callbacks.FileTypeMapping
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import java.io.File

class ScreenShootSelectionCallback(private val activity: ScreenShootActivity, private val files: ArrayList<BaseDocumentFile>, private val kind: Int) :
    (Any?) -> Unit {

    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(files: ArrayList<BaseDocumentFile>, activity: ScreenShootActivity, kind: Int) : this(activity, files, kind)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val dest = arg as CopyMoveType
                val paths = ArrayList<Any>(
                    files.map { it.path!! }
                )
                // Kinds 0 and 1 differ only in this Triple's first value, true here and false in
                // kind 1. The paths are gathered into a new list before clearSelection runs, and
                // !! throws if any file lacks a path.
                activity.copyMoveViewModel.setCopyMoveSources(Triple(true, dest, paths))
                activity.clearSelection()
                openDestination(dest)
            }

            1 -> {
                val dest = arg as CopyMoveType
                val paths = ArrayList<Any>(
                    files.map { it.path!! }
                )
                activity.copyMoveViewModel.setCopyMoveSources(Triple(false, dest, paths))
                activity.clearSelection()
                openDestination(dest)
            }

            2 -> {
                // The argument must be a Pair of a File and a String, passed to compressFiles in
                // that order; here a null path becomes an empty string instead of throwing.
                val pair = arg as Pair<*, *>
                val paths = ArrayList<String>(
                    files.map { it.path ?: "" }
                )
                val compressCallback = ScreenShootSupplier(activity, 1)
                ApplicationUtils.compressFiles(pair.first as File, pair.second as String, paths, activity, FileTypeMapping(2, activity, compressCallback))
            }

            else -> {
                val isGranted = arg as Boolean
                // A false grant ends the flow with nothing done.
                if (isGranted) {
                    val fileItems = ArrayList(
                        files.map { toFileItem(it) }
                    )
                    val callback = ScreenShootSupplier(activity, 2)
                    activity.checkFilesAccess(fileItems, callback)
                }
            }
        }
    }

    private fun openDestination(dest: CopyMoveType) {
        // Ordinals 0 to 2 open StorageActivity with a "type" extra of INTERNAL, EXTERNAL or USB,
        // and 3 to 5 open the FTP, Google Drive and Dropbox screens. Any higher ordinal throws
        // NoWhenBranchMatchedException.
        val intent = when (dest.ordinal) {
            0 -> activity.createIntentWithExtras(StorageActivity::class.java, "type" to "INTERNAL")
            1 -> activity.createIntentWithExtras(StorageActivity::class.java, "type" to "EXTERNAL")
            2 -> activity.createIntentWithExtras(StorageActivity::class.java, "type" to "USB")
            3 -> activity.createIntentWithExtras(FTPConnectionActivity::class.java)
            4 -> activity.createIntentWithExtras(GoogleDriveActivity::class.java)
            5 -> activity.createIntentWithExtras(DropBoxActivity::class.java)
            else -> throw NoWhenBranchMatchedException()
        }
        activity.startActivity(intent)
    }
}
