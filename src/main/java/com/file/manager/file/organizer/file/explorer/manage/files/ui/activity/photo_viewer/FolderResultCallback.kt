package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer

import callback.ResultCallback
import runnable.PhotoViewerToastTask

/**
 * Callback with [mode] 0 = stores the result as safe folder entries,
 * any other mode = stores the result as trash entries.
 */
class FolderResultCallback(
    private val activity: PhotoViewerActivity,
    private val folderPath: String,
    private val mode: Int,
) : ResultCallback<List<String>, Pair<Int, Int>> {

    override fun onSuccess(result: List<String>) {
        // An empty result stores nothing and removes no page.
        if (result.isEmpty()) return

        when (mode) {
            0 -> {
                activity.favoritesViewModel.insertSafeFolder(result)
                // Removing the page touches views, so it is posted to the UI thread.
                activity.runOnUiThread(
                    PhotoViewerRemoveTask(
                        activity, folderPath, 1
                    )
                )
            }
            else -> {
                activity.favoritesViewModel.addTrashFolder(result)
                activity.onMovedToTrash()
                activity.runOnUiThread(
                    PhotoViewerRemoveTask(
                        activity, folderPath, 2
                    )
                )
            }
        }
    }

    /**
     * Progress is ignored; only the final result or the error is acted on.
     */
    override fun onProgress(progress: Pair<Int, Int>) {
    }

    override fun onError() {
        // The toast uses the same split as onSuccess: mode 0, or any other value.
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
