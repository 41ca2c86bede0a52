/*
 * Goes through the paste-state items in order, showing each item's index and the total in the
 * copy/move dialog on the main thread. It then sends a GoogleDriveFolder to uploadGoogleFolder and
 * a GoogleDriveFile to uploadGoogleFile, each with targetPath and the item's id and title.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder

suspend fun DropBoxActivity.uploadGoogleFiles(): Unit? {
    // Returns null when there are no items, and Unit once all have been handled.
    val items = pasteState.state.items ?: return null


    for ((index, item) in items.withIndex()) {

        // Shows the progress for the current item in the copy/move dialog
        withContext(Dispatchers.Main) {
            copyMoveDialog?.showDetail(
                index to pasteState.state.items.orEmpty().size
            )
        }

        // Items of any other type are skipped.
        when (item) {

            is GoogleDriveFolder -> {
                uploadGoogleFolder(
                    item.id,
                    targetPath,
                    item.title
                )
            }

            is GoogleDriveFile -> {
                uploadGoogleFile(
                    item.id,
                    targetPath,
                    item.title
                )
            }
        }
    }
    return Unit
}
