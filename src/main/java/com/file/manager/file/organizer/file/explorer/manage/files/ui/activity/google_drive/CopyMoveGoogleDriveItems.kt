/*
 * Starts one background coroutine per selected Drive item, so each copy or move into the current
 * path runs on its own. Files go to the activity's copyMoveItem, while folders call the drive
 * manager directly here. All coroutines share the three Ref.IntRef counters, and each finished
 * folder reports the running totals through notifyWhenAllLoaded. The function returns once
 * everything is launched and does not wait for any result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.lifecycle.lifecycleScope
import app.core.ui.SelectionState as CopyMoveContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder
import kotlin.jvm.internal.Ref

suspend fun copyMoveGoogleDriveItems(
    list: List<CopyMoveContent>, this_copyMoveGoogleDriveItems: GoogleDriveActivity, isCopy: Boolean, progressCount: Ref.IntRef, failedCount: Ref.IntRef, successCount: Ref.IntRef
) {
    // Items that are neither a GoogleDriveFile nor a GoogleDriveFolder are skipped and never
    // counted.
    for (copyMoveContent in list) {
        if (copyMoveContent is GoogleDriveFile) {
            this_copyMoveGoogleDriveItems.lifecycleScope.launch(Dispatchers.IO) {
                this_copyMoveGoogleDriveItems.copyMoveItem(isCopy, copyMoveContent, list, progressCount, failedCount, successCount)
            }
        } else if (copyMoveContent is GoogleDriveFolder) {
            this_copyMoveGoogleDriveItems.lifecycleScope.launch(Dispatchers.IO) {
                // Stays null when the view model has no drive manager; below, both null and false
                // count as failures.
                val result: Boolean?
                if (isCopy) {
                    val originFolderId = copyMoveContent.id
                    val destinationFolderId = this_copyMoveGoogleDriveItems.currentPath
                    val googleDriveManager = this_copyMoveGoogleDriveItems.viewModel.driveManager
                    if (googleDriveManager != null) {
                        result = googleDriveManager.copyFolderContents(originFolderId, destinationFolderId)
                    } else result = null
                } else {
                    val originFolderId = copyMoveContent.id
                    val destinationFolderId = this_copyMoveGoogleDriveItems.currentPath
                    val googleDriveManager2 = this_copyMoveGoogleDriveItems.viewModel.driveManager
                    // With isCopy false, the folder still goes through copyFolder with the same
                    // ids.
                    result = if (googleDriveManager2 != null) googleDriveManager2.copyFolder(originFolderId, destinationFolderId) else null
                }
                val copyMoveDialog = this_copyMoveGoogleDriveItems.copyMoveDialog
                if (copyMoveDialog != null) {
                    // The count is read before it is bumped, so the first finished folder shows
                    // Pair(0, list.size) and leaves the count at 1; with no dialog the count never
                    // moves.
                    val i = progressCount.element
                    progressCount.element = i + 1
                    copyMoveDialog.showProgress(Pair(i, list.size))
                }
                // Count the result on the main thread
                withContext(Dispatchers.Main) {
                    if (result == true) {
                        successCount.element++
                    } else {
                        failedCount.element++
                    }
                    // Called after every finished folder, with the running totals and the whole
                    // list.
                    this_copyMoveGoogleDriveItems.notifyWhenAllLoaded(isCopy, successCount.element, failedCount.element, list)
                }
            }
        }
    }
}
