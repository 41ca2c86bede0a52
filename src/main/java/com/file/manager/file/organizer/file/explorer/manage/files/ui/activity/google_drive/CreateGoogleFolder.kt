/*
 * Runs a DriveFolderTask on the drive manager's executor. On success, OpenFolderCallback reloads
 * the parent folder so the new one is listed. Nothing runs without a manager, and failures get no
 * listener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper as DriveManager
import com.google.android.gms.tasks.Tasks
import drive.tasks.DriveFolderTask

fun createGoogleFolder(viewModel: GoogleDriveViewModel, folderName: String, parentId: String) {
    val driveManager: DriveManager = viewModel.driveManager ?: return
    val task = Tasks.call(driveManager.executor, DriveFolderTask(parentId, folderName, driveManager))
    task.addOnSuccessListener(OpenFolderCallback(viewModel, parentId))
}
