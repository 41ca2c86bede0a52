/*
 * Restores a batch of Trash records in the background and returns those reported as restored.
 * onPreExecute shows a TrashDialog, and the background loop updates it on the main thread with
 * each item's position. Each item goes either to TrashManager.recoverItem, when the device is
 * below Android R and the original location requires document access, or to recoverFolder or
 * recoverFile on the IO dispatcher. Every recovery reports through one callback that appends to
 * results while the task is active. onPostExecute and onError both post the same UI-thread
 * runnable and cancel the task, then call resultCallback.onResult with the list or its run.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash

import android.util.Log
import kotlinx.coroutines.isActive
import androidx.fragment.app.FragmentActivity
import androidx.room.C_2
import app.core.AppConstants
import app.media.DispatchRunnable
import app.splash.SplashConsentCallback
import tasks.TaskCallback as ResultCallback
import consent.FileIcons
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.trash.TrashDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class RestoreTrashTask(
    context: FragmentActivity,
    val resultCallback: ResultCallback? = null
) : AsyncTask2() {

    val activity: FragmentActivity = context
    /**
     * One TrashManager, bound to the same activity, does all the file work for this task.
     */
    private val trashManager: TrashManager = TrashManager(context)
    /**
     * Filled only through the per-item recovery callback and returned as the task result, so
     * onPost receives this same list.
     */
    val results = ArrayList<Trash>()
    /**
     * Created in onPreExecute; the background loop reaches it null-safely.
     */
    var trashDialog: TrashDialog? = null

    /**
     * On failure the caller gets run() instead of onResult, so items restored before the error are
     * not delivered.
     */
    override fun onError(exception: Throwable) {
        activity.runOnUiThread(DispatchRunnable(11, this))
        cancel()
        resultCallback?.run()
    }

    override fun onPreExecute() {
        trashDialog = TrashDialog.newInstance(false, C_2(17, this))
        trashDialog!!.show(activity.supportFragmentManager, "")
    }

    override fun onPostExecute(success: Any?) {
        onPost(success as List<Trash>)
    }


    fun onPost(result: List<Trash>) {
        activity.runOnUiThread(DispatchRunnable(11, this))
        cancel()
        Log.d("TAG", "onPost: " + result.size)
        resultCallback?.onResult(result)
    }

    override suspend fun doInBackground(params: Any?): Any? {
        // Callers must pass a List<Trash>; any other params type makes this cast throw.
        return onBackground(params as List<Trash>)
    }


    private suspend fun onBackground(list: List<Trash>): ArrayList<Trash> {
        // Cleared so a second run of the same instance does not carry over earlier items.
        results.clear()

        // An empty list skips the loop and yields an empty result.
        if (list.isNotEmpty()) {
            for ((index, trash) in list.withIndex()) {

                // Stop and hand back what was restored so far once the task is no longer active
                if (!this@RestoreTrashTask.isActive) {
                    return results
                }

                // Progress is 1-based: the third item of five shows (3, 5).
                withContext(Dispatchers.Main) {
                    trashDialog?.showDetail(Pair(index + 1, list.size))
                }
                val progressCallback = SplashConsentCallback(6, this)
                // Checks isActive again because a recovery can finish after cancellation, and such
                // items are not counted.
                val onRecovered: suspend (Trash) -> Unit = { recovered ->
                    if (this@RestoreTrashTask.isActive) results.add(recovered)
                }

                // The path the item was trashed from decides whether document access is required.
                val file = File(trash.oldPath)
                when (trash.type) {
                    FileType.FOLDER -> {
                        // The true flag marks the item as a folder for recoverItem.
                        if (!AppConstants.isAndroidROrLater() && FileIcons.requiresDocumentAccess(
                                activity,
                                file
                            )
                        ) {
                            trashManager.recoverItem(
                                trash,
                                file,
                                true,
                                TrashRecoverAction(trashManager, onRecovered, trash, 0)
                            )
                        } else {
                            withContext(Dispatchers.IO) {
                                trashManager.recoverFolder(
                                    trash,
                                    progressCallback,
                                    onRecovered
                                )
                            }
                        }
                    }

                    else -> {
                        // Same split as for folders, with the directory flag false and 1 as the
                        // action's last argument.
                        if (!AppConstants.isAndroidROrLater() && FileIcons.requiresDocumentAccess(
                                activity,
                                file
                            )
                        ) {
                            trashManager.recoverItem(
                                trash,
                                file,
                                false,
                                TrashRecoverAction(trashManager, onRecovered, trash, 1)
                            )
                        } else {
                            withContext(Dispatchers.IO) {
                                trashManager.recoverFile(
                                    trash,
                                    progressCallback,
                                    onRecovered
                                )
                            }
                        }
                    }
                }


            }
        }
        Log.d("RestoreTrashTask", "onBackground: list " + results.size)
        return results
    }


}
