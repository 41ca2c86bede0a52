/*
 * Copies, moves or deletes a list of Dropbox entries one at a time, picking the action from an
 * operation string, and reports the totals through one callback at the end. An entry is tried
 * again in place whenever the API throws a rate-limit exception, after a wait that doubles up to a
 * cap. An error result from the API counts as a failure and is not retried. Both counts start from
 * the values passed in, and each finished entry adds one to one of them.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import android.util.Log
import app.dropbox.ListCallback
import com.dropbox.core.RateLimitException
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DeleteOutcome
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.RelocationOutcome
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.RelocationResult
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import kotlinx.coroutines.delay

internal suspend fun crudOperations(
    entries: List<DropboxEntry>,
    callback: ListCallback,
    successCount: Int,
    failureCount: Int,
    operation: String,
    viewModel: DropBoxViewModel,
    destination: String,
    initialRetryDelay: Long
) {
    var successCount1 = successCount
    var failureCount1 = failureCount
    var retryDelay: Long = initialRetryDelay
    val entriesToTransfer = entries
    val destinationPath = destination
    // Entries run one after another in list order, so a rate-limit wait holds back every later
    // entry too.
    for (entry in entriesToTransfer) {
        // The same entry is tried again after a rate limit until it succeeds or fails
        var done = false
        while (!done) {
            try {
                if (operation == "drop_box_copy") {
                    val api = viewModel.createApiClient()
                    // The target is the destination folder plus the entry name, for example
                    // "/Backup" and "a.txt" give "/Backup/a.txt". The lower-cased path is the
                    // source.
                    val result = api.copyFile(entry.pathLower!!, "$destinationPath/${entry.name}")

                    when (result) {
                        is RelocationOutcome.Success -> {
                            successCount1++
                            retryDelay = 1000L
                            done = true
                        }

                        is RelocationOutcome.Error -> {
                            Log.e("DropBoxViewModel", "Error copying file: ${result.exception.message}")
                            // Errors reported in the result, as opposed to thrown, are final for
                            // this entry.
                            failureCount1++
                            done = true
                        }
                    }
                } else if (operation == "drop_box_move") {
                    val result = viewModel.createApiClient().moveFile(entry.pathLower!!, "$destinationPath/${entry.name}")

                    when (result) {
                        is RelocationResult.RelocationSuccess -> {
                            successCount1++
                            retryDelay = 1000L
                            done = true
                        }

                        is RelocationResult.RelocationError -> {
                            Log.e("DropBoxViewModel", "Error moving file: ${result.exception}")
                            failureCount1++
                            done = true
                        }
                    }
                } else if (operation == "drop_box_delete") {
                    // Delete operation
                    val api = viewModel.createApiClient()
                    val result = api.deleteFile(entry.pathLower!!)

                    when (result) {
                        is DeleteOutcome.Success -> {
                            successCount1++
                            done = true
                            retryDelay = 1000L
                        }

                        is DeleteOutcome.Error -> {
                            Log.e("DropBoxViewModel", "Error deleting file: ${result.exception.message}")
                            failureCount1++
                            done = true
                        }
                    }
                }
            } catch (rateLimitException: RateLimitException) {
                Log.e("DropBoxViewModel", "Rate limit hit, retrying after $retryDelay ms")
                delay(retryDelay) // Retry delay
                // The first wait uses initialRetryDelay. After that the wait doubles, for example
                // 1000, 2000, 4000 … 32000, and then stays at 60000 ms.
                retryDelay = (retryDelay * 2).coerceAtMost(60000L) // Max retry delay
            }
        }
    }

    // This runs once, after every entry, with the accumulated totals, false and null.
    callback.invoke(successCount1, failureCount1, false, null)

}
