/*
 * Starts a DriveBatchTask on the drive manager's executor to download the files into path, handing
 * it the overwrite flag and callback. The returned task is not kept, and nothing runs without a
 * manager.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.model.File
import app.category.ActionCallback as DownloadStream
import drive.tasks.DriveBatchTask

fun downloadFilesToLocalStorage(
    viewModel: GoogleDriveViewModel,
    overwrite: Boolean,
    path: String,
    files: List<File>,
    callback : DownloadStream) {
    viewModel.driveManager?.let { manager -> Tasks.call(manager.executor, DriveBatchTask(
        files, manager, path,callback, overwrite)) }
}
