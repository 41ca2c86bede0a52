/*
 * Copies or moves one selected Drive item into the activity's current path. The three IntRef
 * counters are shared with the progress and result callbacks, so every item handled in one batch
 * updates the same totals. A copy is handed to the drive manager with a progress callback. A move
 * is run as a Play Services Task whose listeners report back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import drive.tasks.DriveFolderTask as MoveFileCallable
import callbacks.MoveResultHandler
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import app.drive.ops.CopyProgressCallback
import app.callbacks.MultiCallbackHandler
import app.core.ui.SelectionState as GoogleDriveItem
import kotlin.jvm.internal.Ref
import app.model.GoogleDriveFile
import com.google.android.gms.tasks.Task as Task2
import com.google.android.gms.tasks.Tasks

internal suspend fun GoogleDriveActivity.copyMoveItem(
    isCopy: Boolean,
    item: GoogleDriveItem,
    selectedList: List<GoogleDriveItem>,
    totalFiles: Ref.IntRef,
    totalFolders: Ref.IntRef,
    completedCount: Ref.IntRef
) {
    // The item must be a GoogleDriveFile in either branch, or the cast throws ClassCastException.
    if (isCopy) {
        val vm = viewModel
        val googleDriveFile = item as GoogleDriveFile
        val id = googleDriveFile.id
        val title = googleDriveFile.title
        val path = currentPath
        val callback = CopyProgressCallback(this, selectedList, totalFiles, totalFolders, completedCount)
        // With no drive manager, nothing is copied, and the callback is never invoked for this
        // item.
        vm.driveManager?.copy(title, path, id, callback)
        return
    }
    val vm2 = viewModel
    val googleDriveFile2 = item as GoogleDriveFile
    val id2 = googleDriveFile2.id
    val path2 = currentPath
    val driveManager: DriveServiceHelper? = vm2.driveManager
    // The move runs on the drive helper's executor
    val task: Task2<Any?>? = if (driveManager != null) {
        @Suppress("UNCHECKED_CAST") (Tasks.call(driveManager.executor, MoveFileCallable(driveManager, id2, path2)) as Task2<Any?>)
    } else {
        null
    }

    if (task != null) {
        task.addOnCompleteListener(MultiCallbackHandler(10))
        // The success handler gets the same shared counters and selection list, so it can track
        // progress across the whole batch.
        val onResult = MoveResultHandler(
            this,
            selectedList,
            completedCount,
            totalFiles,
            totalFolders
        )
        task.addOnSuccessListener(com.google.gson.internal.a_2(24, onResult))
        task.addOnFailureListener(com.google.gson.internal.a_2(25, totalFolders))
    }
}
