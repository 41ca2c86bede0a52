/*
 * Deletes each selected Drive item by id through the view model's drive manager. Every outcome
 * goes to onItemDeleted or onItemDeleteFailed with one shared processedCount. The success listener
 * runs on the main-thread executor, and the failure listener is added without an executor.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import com.google.android.gms.tasks.TaskExecutors
import app.core.ui.SelectionState as CopyMoveContent
import app.model.GoogleDriveFile
import app.model.GoogleDriveFolder
import java.util.ArrayList
import kotlin.jvm.internal.Ref

public suspend fun GoogleDriveActivity.handleActionItems(selectedItems: ArrayList<CopyMoveContent>) {
    val processedCount = Ref.IntRef()
    for (copyMoveContent in selectedItems) {
        val viewModel = getViewModel()
        val itemId = if (copyMoveContent is GoogleDriveFile) {
            copyMoveContent.id
        } else {
            (copyMoveContent as GoogleDriveFolder).id
        }
        val task = viewModel.driveManager?.deleteItem(itemId)
        // A missing drive manager gives a null task, so that item gets no callback at all.
        if (task != null) {
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { onItemDeleted(processedCount, selectedItems) }
            task.addOnFailureListener { onItemDeleteFailed(processedCount, selectedItems) }
        }
    }
    // The selection is cleared as soon as the deletes are issued, without waiting for their tasks.
    clearSelection()
}
