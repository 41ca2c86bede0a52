/*
 * Moves each given path into the safe folder in the background while a progress dialog shows the
 * item count and current file name. onPreExecute must run first, because it creates the dialog and
 * the file-name updater that the loop uses. Each moved item is collected as a SafeFolder.
 * onPostExecute or onError then closes the dialog, cancels the task and reports to the callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import kotlinx.coroutines.isActive
import androidx.fragment.app.FragmentActivity
import androidx.room.C_2
import callbacks.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash.TrashDialog
import app.activity.runIfAlive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class InsertSafeTask(val context: FragmentActivity,
                     val callback: ResultCallback? = null) : AsyncTask2() {

    private val mover = SafeFolderManager(context)

    var trashDialog: TrashDialog? = null

    /**
     * Starts as a no-op, so progress before onPreExecute shows nothing. onPreExecute replaces it
     * with an updater that requires a File.
     */
    private var showFileName: (Any?) -> Unit = {}

    private val paths = ArrayList<String>()
    val safeFolders = ArrayList<SafeFolder>()
    override suspend fun doInBackground(input: Any?): Any = onBackground(input as List<String>)

    private suspend fun onBackground(params: List<String>): List<SafeFolder> {

        // Cleared so a rerun returns only this run's items. The returned list is this same field.
        safeFolders.clear()

        if (params.isEmpty()) return safeFolders
        var count = 0
        params.forEach { path ->
            count++
            if (this.isActive) {
                val file = File(path)
                withContext(Dispatchers.Main) {
                    trashDialog?.showDetail(Pair(count, params.size))
                }
                mover.hideData(
                    path, onProgress = { _, _ -> showFileName(file) }
                ) { newPath ->
                    if (this.isActive) {
                        paths.add(newPath.oldPath)
                        safeFolders.add(newPath)
                    }
                }
            }
        }
        return safeFolders
    }

    override fun onPostExecute(result: Any?) {
        context.runOnUiThread {
            trashDialog?.dismissSafely(context)
        }
        // Cancelled before the callback runs, so the callback sees a finished task.
        cancel()
        callback?.onSuccess(result)
    }

    override fun onPreExecute() {
        trashDialog = TrashDialog.newInstance(true, C_2(15, this))
        showFileName = {
            it as File
            trashDialog?.run {
                setFileName(it.name)
            }
        }
        runIfAlive(context) {
            trashDialog?.showSafely(context)
        }

    }

    override fun onError(exception: Throwable) {
        context.runOnUiThread {
            trashDialog?.dismissSafely(context)
        }
        cancel()
        callback?.onFailure()
    }



}
