/*
 * Opens the copy/move dialog for a local folder on the main thread, but only after the permission
 * checks for the given name pass and the folder is found empty. Each failed check, and a missing
 * activity, ends start early without a dialog.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.activity.FileDialogs
import consent.FileIcons
import app.explorer.ExploreCallback
import app.ui.helpers.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ServerTransferStarter(
    private val path: String,
    private val fragment: ConnectionExploreFragment,
    private val name: String,
) {

    suspend fun start() {
        val extractedFile = File(path)
        // A fragment with no activity stops here, and the activity is checked again before the
        // write check.
        val activityView = fragment.activity ?: return
        if (!PermissionUtils.canAccess(activityView, name)) return
        val activityPlay = fragment.activity ?: return
        if (!PermissionUtils.canWrite(activityPlay, name)) return
        // Only a folder that is left completely empty goes on.
        if (extractedFile.list()?.isEmpty() != true) return
        if (FileIcons.getDirectorySize(extractedFile, true) != 0L) return
        if (FileIcons.getFileCount(extractedFile, true) != 0) return
        val context = fragment.requireContext()
        val fileDirItem = FileIcons.toFileDirItem(context, extractedFile)
        withContext(Dispatchers.Main) {
            val ftpActivity = fragment.ftpActivity ?: return@withContext
            FileDialogs.showCopyMoveDialog(
                ftpActivity,
                fileDirItem,
                true,
                true,
                ExploreCallback(fragment, 9),
            )
        }
    }
}
