/*
 * Hands the outcome of a folder operation back to the photo viewer. A non-empty result list is
 * stored through the activity's view model, and then a PhotoViewerRemoveTask for folderPath is
 * posted to the UI thread. A failure posts a PhotoViewerToastTask instead. In both cases mode
 * picks the branch and the code, 1 or 2, that the posted task receives.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer

import callbacks.ResultCallback
import app.photoviewer.ViewerToastRunner as PhotoViewerToastTask
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash

/**
 * Callback with [mode] 0 = stores the result as safe folder entries,
 * any other mode = stores the result as trash entries.
 */
class FolderResultCallback(
    private val activity: PhotoViewerActivity,
    private val folderPath: String,
    private val mode: Int,
) : ResultCallback {

    override fun onSuccess(result: Any?) {
        // An empty list stops here, so nothing is stored and no remove task is posted.
        if ((result as List<*>).isEmpty()) return

        when (mode) {
            0 -> {
                activity.favoritesViewModel.insertSafeFolder(result as List<SafeFolder>)
                activity.runOnUiThread(
                    PhotoViewerRemoveTask(
                        activity, folderPath, 1
                    )
                )
            }
            else -> {
                activity.favoritesViewModel.addTrashFolder(result as List<Trash>)
                // Only the trash branch refreshes the activity before posting its remove task.
                activity.refreshOnUiThread()
                activity.runOnUiThread(
                    PhotoViewerRemoveTask(
                        activity, folderPath, 2
                    )
                )
            }
        }
    }

    override fun onProgress(progress: Any?) {
    }

    /**
     * A failure carries no details, so only mode decides which toast code is posted.
     */
    override fun onFailure() {
        when (mode) {
            0 -> activity.runOnUiThread(
                PhotoViewerToastTask(
                    activity,
                    1
                )
            )
            else -> activity.runOnUiThread(
                PhotoViewerToastTask(
                    activity,
                    2
                )
            )
        }
    }
}
