/*
 * Reports how a batch of copy or move tasks went once the combined task completes. It reads the
 * shared success and failure counters rather than the task's result, so these must be final by
 * then. With no failures, and unless skipUpload is set, it launches checkLocalItems for the listed
 * files and destination on the activity's lifecycle scope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.api.services.drive.model.File
import kotlinx.coroutines.launch
import app.image.showToast
import java.util.concurrent.atomic.AtomicInteger

class CopyMoveCompletionListener(
    private val failureCount: AtomicInteger,
    private val skipUpload: Boolean,
    private val activity: GoogleDriveActivity,
    private val successCount: AtomicInteger,
    private val files: List<String>,
    private val destinationPath: String): OnCompleteListener<List<Task<*>>> {
    /**
     * The task argument is never inspected. The empty state is refreshed whichever toast was
     * shown.
     */
    override fun onComplete(task: Task<List<Task<*>>>) {
        if (failureCount.get() == 0) {
            if (!this.skipUpload) {
                activity.lifecycleScope.launch {
                    activity.checkLocalItems(files, destinationPath)
                }
            }
            activity.showToast(
                activity.getString(2132017238, this.successCount.get())
            )
        } else {
            activity.showToast(
                activity.getString(
                    2132019029,
                    this.successCount.get(),
                    this.failureCount.get()
                )
            )
        }
        activity.updateEmptyState()
    }
}
