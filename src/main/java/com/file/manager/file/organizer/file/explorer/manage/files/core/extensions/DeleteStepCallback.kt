/*
 * Handles the outcome of one file's delete step in a batch and, once the last file's outcome
 * arrives, picks how the batch finishes. All instances for a batch share hasFailure and
 * pendingFiles, so each call adds its result to that shared state before the final call reads it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import app.ads.ActionDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import app.core.AppConstants
import file.model.FileDirItem
import androidx.lifecycle.lifecycleScope
import com.evtavo.office.ss.control.TaskRunnable
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DeleteStepCallback(
    private val hasFailure: Ref.BooleanRef,
    private val pendingFiles: ArrayList<FileDirItem>,
    private val file: FileDirItem,
    private val index: Int,
    private val allFiles: List<FileDirItem>,
    private val activity: BaseStorageActivity,
    private val callback: ActionDispatcher
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // On success the shared flag is set; otherwise the file joins pendingFiles.
            hasFailure.element = true
        } else {
            pendingFiles.add(file)
        }

        // Only the instance built for the last position finishes the batch. With three files that
        // is index 2, and the instances for indexes 0 and 1 only record their result.
        if (index == allFiles.lastIndex) {
            // On Android R or later, pending files go to deleteFilesCasualStep in the activity's
            // lifecycle scope; otherwise TaskRunnable is posted to the UI thread with the shared
            // flag.
            val needCasualDelete = AppConstants.isAndroidROrLater() && pendingFiles.isNotEmpty()
            if (needCasualDelete) {
                activity.lifecycleScope.launch {
                    deleteFilesCasualStep(activity, pendingFiles, callback)
                }
            } else {
                activity.runOnUiThread(TaskRunnable(22, callback, hasFailure))
            }
        }
    }
}
