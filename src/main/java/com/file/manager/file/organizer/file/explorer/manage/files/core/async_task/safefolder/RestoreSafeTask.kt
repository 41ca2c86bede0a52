/*
 * Restores safe-folder entries to their oldPath locations in the background while a dialog shows
 * the position of each one. Each entry either goes through recoverFolder or recoverFile on the IO
 * dispatcher, or through manager.restoreItem with a SafeFolderRecoverAction. Both routes append
 * finished entries to results through onComplete. onPostExecute or onError dismisses the dialog on
 * the UI thread, cancels the task and notifies the callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import app.activity.runIfAlive
import kotlinx.coroutines.isActive
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash.TrashDialog
import consent.FileIcons
import app.core.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.TaskCallback
import app.splash.SplashConsentCallback
import java.io.File

/**
 * Handles restoring files from the safe folder.
 */
class RestoreSafeTask(
    val context: FragmentActivity,
    val callback: TaskCallback? = null
) : AsyncTask2() {
    private val manager = SafeFolderManager(context)
    var trashDialog: TrashDialog? = null
    /**
     * Filled only by onComplete and cleared at the start of each run. The list returned to the
     * callback is this same object.
     */
    val results = mutableListOf<SafeFolder>()

    /**
     * Executes the restore operation on a background thread.
     */
    override suspend fun doInBackground(param: Any?): List<SafeFolder> {
        // Unchecked cast: the input must be a List of SafeFolder.
        return onBackground(param as List<SafeFolder>)
    }

    override fun onError(exception: Throwable) {
        context.runOnUiThread {
            trashDialog?.dismiss()
        }
        cancel()
        // A failure calls run() and passes no results, unlike the onResult call on success.
        callback?.run()
    }

    override fun onPostExecute(result: Any?) {
        val list = result as List<SafeFolder>
        context.runOnUiThread {
            trashDialog?.dismiss()
        }
        cancel()
        callback?.onResult(list)
    }

    override fun onPreExecute() {
        // The dialog's action always passes true, so dismissing the dialog cancels the task. The
        // loop then stops at its next isActive check.
        val onDismiss: (Boolean) -> Unit = { isCancellable ->
            if (isCancellable) {
                this.cancel()
            }
        }
        trashDialog = TrashDialog.newInstance(false) { onDismiss(true) }
        runIfAlive(context) {
            trashDialog?.show(context.supportFragmentManager, null)
        }
    }

    /**
     * Shows the position of the folder being restored, counted from 1 as in the dialog's other
     * uses: the second of four folders shows (2, 4).
     */
    private fun reportProgress(index: Int, safeFolders: List<SafeFolder>) {
        trashDialog?.showDetail(Pair(index + 1, safeFolders.size))
    }

    /**
     * Restores items from the safe folder to their original locations.
     */
    private suspend fun onBackground(safeFolders: List<SafeFolder>): List<SafeFolder> {
        results.clear()
        if (safeFolders.isEmpty()) return results

        for ((index, path) in safeFolders.withIndex()) {
            // Checked before each entry, so a cancelled run returns the entries already restored.
            if (!this.isActive) return results
            withContext(Dispatchers.Main) { reportProgress(index, safeFolders) }
            val file = File(path.oldPath)
            // Each entry gets its own lambda, but every lambda appends to the shared results list.
            val onComplete: suspend (SafeFolder) -> Unit = { results.add(it) }
            val onProgress = SplashConsentCallback(5, this)
            val isFolder = path.type == FileType.FOLDER

            // Copy directly only below Android R when the target is writable; otherwise recover on the IO dispatcher
            if (AppConstants.isAndroidROrLater() || !FileIcons.canWrite(context, file)) {
                if (isFolder) {
                    withContext(Dispatchers.IO) {
                        recoverFolder(path, manager, onProgress, onComplete)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        recoverFile(path, manager, onProgress, onComplete)
                    }
                }
            } else {
                // Passes 0 for a folder and 1 for a file to SafeFolderRecoverAction. Inside this
                // branch it hides the loop's index.
                val index = if (isFolder) 0 else 1
                manager.restoreItem(
                    hiddenFile = path,
                    restoredItem = file,
                    isDirectory = isFolder,
                    callback = SafeFolderRecoverAction(manager, onComplete, path, index)
                )
            }
        }
        return results
    }
}
