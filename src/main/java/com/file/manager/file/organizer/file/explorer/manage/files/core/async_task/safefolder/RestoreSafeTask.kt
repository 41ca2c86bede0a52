package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import android.app.Activity
import androidx.datastore.preferences.protobuf.k0_2
import callbacks.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash.TrashDialog
import extensions.runIfAlive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RestoreSafeTask(
        var activity: Activity,
        private var callback: ResultCallback?,
        private val manager: SafeFolderManager
) : AsyncTask2<List<SafeFolder>, List<SafeFolder>>() {
    private var trashDialog: TrashDialog? = null
    private val results: ArrayList<SafeFolder> = ArrayList()
    override suspend fun onBackground(params: List<SafeFolder>): List<SafeFolder> {
        // Count rises before the check, so the shown position always matches the folder's index.
        // The second of four folders shows (2, 4) even if the first was skipped.
        var count = 0
        params.forEach { folder ->
            count++
            if (k0_2.H(this)) {
                withContext(Dispatchers.Main) {
                    trashDialog?.showDetail(Pair(count, params.size))
                }
                // Only folders whose restore callback fires are added, so the result can be
                // shorter than params.
                manager.restore(folder) { restored ->
                    if (k0_2.H(this)) {
                        results.add(restored)
                    }
                }
            }
        }
        return results
    }

    override fun onError(exception: Throwable) {
        activity.runOnUiThread {
            trashDialog?.dismissSafely(activity)
        }
        unregisterReceiver()
        callback?.onFailed()
    }

    override fun onPostExecute(result: List<SafeFolder>) {
        // Dismissal is posted to the UI thread, and the receiver is unregistered before the
        // callback learns the outcome.
        activity.runOnUiThread {
            trashDialog?.dismissSafely(activity)
        }
        unregisterReceiver()
        callback?.onSuccess(result)
    }

    override fun onPreExecute() {
        trashDialog = TrashDialog.newInstance(false) {
            it as File
            trashDialog?.run {
                setFileName(it.name)
            }
        }
        activity.runIfAlive {
            trashDialog?.showSafely(activity)
        }
    }

}
