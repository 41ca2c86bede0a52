/*
 * Handles the outcome of a background job for the screenshot screen. A type of 0 means the result
 * is a list of SafeFolder entries, and any other type means a list of Trash entries. On success
 * with a non-empty list it stores the entries through the view model, leaves selection mode and
 * posts a ScreenShootTask to the UI thread. On failure it posts a ScreenShootTask with a separate
 * code.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import callbacks.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import app.screenshoot.ScreenShootTask

class ScreenShootCallback(
    private val activity: ScreenShootActivity,
    private val type: Int,
) : ResultCallback {
    /**
     * Failure uses codes 3 and 5, while success uses 2 and 4, so each of the four outcomes posts
     * its own task.
     */
    override fun onFailure() {
        activity.apply {
            when (type) {
                0 -> runOnUiThread(
                    ScreenShootTask(this, 3)
                )

                else -> runOnUiThread(
                    ScreenShootTask(this, 5)
                )
            }
        }
    }

    override fun onProgress(result: Any?) {
        when (type) {
            0 -> {
                (result as Pair<*, *>?).apply {
                }
            }

            else -> {
                (result as Pair<*, *>?).apply {
                }
            }
        }
    }

    /**
     * An empty list does nothing: selection mode stays on and no task is posted. A result that is
     * null or not a List throws here, because only the element type goes unchecked.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                val folders = (result as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>)
                if (folders.isNotEmpty()) {
                    // The insert is only launched here, so exitSelectionMode may run before it has
                    // finished.
                    activity.viewModel.insertSafeFolder(folders)
                    activity.apply {
                        exitSelectionMode()
                        runOnUiThread(
                            ScreenShootTask(this, 2)
                        )
                    }
                }
            }

            else -> {
                val folders = (result as List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>)
                if (folders.isNotEmpty()) {
                    activity.viewModel.addTrashFolder(folders)
                    activity.apply {
                        exitSelectionMode()
                        runOnUiThread(
                            ScreenShootTask(this, 4)
                        )
                    }
                }
            }
        }
    }
}
