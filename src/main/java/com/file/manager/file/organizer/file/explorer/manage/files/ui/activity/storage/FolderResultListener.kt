/*
 * Receives the result of a trash operation (type 0) or a safe-folder operation (any other type).
 * On success the non-empty result list is stored through the storage view model, any open dialog
 * is dismissed, and a StorageRefreshTask with mode 1 or 2 is posted to the UI thread. On failure a
 * FinishRunnable with code 4 or 5 is posted instead.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import app.list2.FinishRunnable
import app.list2.StorageRefreshTask
import callbacks.ResultCallback
import app.model.StorageItem

class FolderResultListener(
    private val activity: StorageActivity,
    private val items: ArrayList<StorageItem>,
    private val type: Int
) : ResultCallback {

    override fun onSuccess(result: Any?) {
        result as List<Any>
        // An empty result stores nothing, leaves the dialog open and posts no refresh.
        if (result.isEmpty()) return

        val b = activity
        val vm = b.getStorageViewModel()

        when (type) {
            0 -> {
                vm.addTrashFolder(result)
                b.dismissDialogIfShowing()
                b.runOnUiThread(StorageRefreshTask(b, items, 1))
            }

            else -> {
                vm.insertSafeFolder(result)
                b.dismissDialogIfShowing()
                b.runOnUiThread(StorageRefreshTask(b, items, 2))
            }
        }
    }

    override fun onFailure() {
        val b = activity
        when (type) {
            0 -> b.runOnUiThread(FinishRunnable(b, 4))
            else -> b.runOnUiThread(FinishRunnable(b, 5))
        }
    }

    override fun onProgress(progress: Any?) {
        // progress is not shown
    }
}
