/*
 * Deletes a list of file paths in the background, either moving each one to trash through
 * TrashManager or, for permanent deletion, recording its path in deferredPaths. onPreExecute
 * builds a TrashDialog and hands it to runIfAlive. onBackground then reports per-path progress to
 * that dialog on the main thread and checks storage access before each step. Trashed entries
 * collect in trashItems, and their old paths go into deferredPaths. onPostExecute and onError both
 * post the same UI runnable, cancel the task, then notify the callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task

import app.activity.runIfAlive
import app.ads.ActionDispatcher
import callbacks.ResultCallback
import app.core.AppConstants
import app.media.DispatchRunnable
import app.ui.helpers.PermissionUtils
import app.activity.hasStorageAccess
import androidx.fragment.app.FragmentActivity
import androidx.room.C_2 as DispatchingLambda
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash.TrashManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash.TrashDialog
import consent.FileIcons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification2.TaskResultAction as ActivityRunnable
import notification2.TrashResultCallback
import java.io.File

class FileDeleteTask(
    val context: FragmentActivity,
    private val deletePermanently: Boolean = false,
    val callback: ResultCallback? = null
) : AsyncTask2() {
    /**
     * Holds the old path of each trashed entry and, in the permanent branch, each absolute path.
     */
    private val deferredPaths: MutableList<String> = mutableListOf()
    var trashDialog: TrashDialog? = null
    val trashItems: MutableList<Trash> = mutableListOf()
    private val trashManager: TrashManager =  TrashManager(context)

    override fun onPreExecute() {
        this.trashDialog = TrashDialog.newInstance(
            true,
           DispatchingLambda(12, this)
        )
        runIfAlive(this.context, ActivityRunnable(this, 0))
    }

    private suspend fun onBackground(pathsToDelete: List<String>): MutableList<Trash> {
        // Cleared first so a reused task returns only this run's entries; the list returned is
        // this same instance, not a copy.
        this.trashItems.clear()
        if (pathsToDelete.isNotEmpty()) {
            for ((index, pathToDelete) in pathsToDelete.withIndex()) {
                // Paths are skipped silently when storage access is missing; access is checked
                // again before trashing and inside the result lambda.
                if (hasStorageAccess(context)) {
                    val file = File(pathToDelete)
                    withContext(
                        Dispatchers.Main
                    ) {
                        // Progress is 1-based: with three paths the dialog receives 1 to 3, then 2
                        // to 3, then 3 to 3.
                        this@FileDeleteTask.trashDialog?.showDetail(index + 1 to pathsToDelete.size)
                    }
                    if (!this.deletePermanently) {
                        if (hasStorageAccess(context)) {
                            this.trashManager.trashData(
                                pathToDelete,
                                TrashResultCallback(this, file, 0), { trash ->
                                    if (hasStorageAccess(this@FileDeleteTask.context)) {
                                        // A null trash result adds nothing to either list.
                                        trash?.let {
                                            (this@FileDeleteTask.deferredPaths.add(it.oldPath))
                                            this@FileDeleteTask.trashItems.add(it)
                                        }
                                    }
                                }
                            )
                        }
                    } else if (!AppConstants.isAndroidROrLater() && FileIcons.needsSafAccess(
                            this.context,
                            file
                        )
                    ) {
                        // Below Android R, permanent deletion of a file that needs SAF access
                        // requests permission, with skipping allowed, and does not add the path to
                        // deferredPaths here.
                        PermissionUtils.requestSafPermission(
                            this.context,
                            FileIcons.getSafUri(this.context, file),
                            allowSkip = true,
                            ActionDispatcher(23, this, file)
                        )
                    } else {
                        this.deferredPaths.add(file.absolutePath)
                    }
                }
            }
        }
        return this.trashItems
    }

    override suspend fun doInBackground(objParams: Any?): Any {
        // The cast is unchecked, so callers must pass a List of path strings.
        return onBackground(objParams as List<String>)
    }

    override fun onPostExecute(objResult: Any?) {
        val result = objResult as List<Trash>
        // The success and error paths post the same runnable, so the UI is finished identically
        // before the callback runs.
        this.context.runOnUiThread(DispatchRunnable(7, this))
        cancel()
        this.callback?.onSuccess(result)
    }
    override fun onError(exception: Throwable) {
        this.context.runOnUiThread(DispatchRunnable(7, this))
        cancel()
        this.callback?.onFailure()
    }

}
