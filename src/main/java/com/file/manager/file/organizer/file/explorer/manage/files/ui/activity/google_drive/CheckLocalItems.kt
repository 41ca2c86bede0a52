/*
 * Sends each local path to checkFilesAccess or gives it up. Accessible, readable paths go as files
 * with GoogleDriveTask(this, 7); other paths go as entries with GoogleDriveTask(this, 8) only if
 * tastId is readable and writable and the folder is empty. Every remaining path refreshes the list
 * and ends the selection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import app.drive.ops.GoogleDriveTask
import app.ui.helpers.PermissionUtils
import consent.FileIcons
import java.io.File

/** An item that is left in place after the move: the folder is listed again and the selection ends. */
private fun GoogleDriveActivity.handleInaccessibleItem() {
    refreshList()
    finishSelection()
}

suspend fun GoogleDriveActivity.checkLocalItems(localDirs: List<String>, tastId: String) {
    for (path in localDirs) {
        if (PermissionUtils.isAccessible(this, path) && PermissionUtils.isReadable(this, path)) {
            checkFilesAccess(
                files = listOf(FileIcons.toFile(path)),
                callback = GoogleDriveTask(this, 7),
            )
        } else {
            val file = File(path)
            if (PermissionUtils.isReadable(this, tastId) && PermissionUtils.isWritable(
                    this,
                    tastId
                )
            ) {
                // file.list() is null for a non-directory or a read failure, and that case falls
                // through to handleInaccessibleItem.
                val listFiles = file.list()
                // Only a completely empty folder is handled here.
                if (listFiles != null && listFiles.isEmpty() && FileIcons.folderSize(file, true) == 0L && FileIcons.itemCount(
                        file,
                        true
                    ) == 0
                ) {
                    checkFilesAccess(
                        files = listOf(FileIcons.toEntry(this, file)),
                        callback = GoogleDriveTask(this, 8),
                    )
                    continue
                }
            }
            // This runs once for each failing path, so one call may refresh the list several
            // times.
            handleInaccessibleItem()
        }
    }
}
