/*
 * Deletes Dropbox paths one by one, using a fresh API client for each path. After the loop it
 * reports the success and failure totals, added to the starting counts, through the callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DeleteOutcome

internal suspend fun deleteEntries(
    paths: ArrayList<String>,
    callback: (Int, Int, Boolean, Any?) -> Unit,
    successCount: Int,
    failureCount: Int,
    viewModel: DropBoxViewModel,
    deletedFlag: Boolean,
    initialRetryDelay: Long
) {
    var successCount1 = successCount
    var failureCount1 = failureCount
    var anyDeletion = deletedFlag
    var retryDelay = initialRetryDelay
    for (path in paths) {
        val api = viewModel.createApiClient()
        // Each path gets a single attempt with no rate-limit retry. An exception thrown here ends
        // the function before the callback runs.
        val result = api.deleteFile(path)

        when (result) {
            is DeleteOutcome.Success -> {
                successCount1++
                anyDeletion = true
                retryDelay = 1000L
                Log.d("DropBoxViewModel", "delete: Success")
            }

            is DeleteOutcome.Error -> {
                Log.e("DropBoxViewModel", "Error deleting file: ${result.exception.message}")
                failureCount1++
                anyDeletion = true
            }
        }
    }
    callback.invoke(successCount1, failureCount1, false, null)
}
