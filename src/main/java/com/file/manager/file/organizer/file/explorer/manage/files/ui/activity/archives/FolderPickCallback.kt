/*
 * Takes the result of a background operation on the archive screen and turns it into database
 * inserts, a screen refresh, and a list update or an error message. Inserts run on IO coroutines
 * in the view model scope, and the refresh and list runnable are posted straight after the launch.
 * Success and failure both choose their UI action from the mode.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import app.archives.ArchiveListRunnable
import app.archives.ArchiveMessageTask
import callbacks.ResultCallback
import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Mode 0 stores the result as safe folders, any other mode adds it to the trash
class FolderPickCallback(private val activity: ArchiveActivity, private val data: ArrayList<BaseDocumentFile>, private val mode: Int) : ResultCallback {
    /**
     * The result is cast without checking element types, and a null result throws. In mode 0, an
     * empty list does nothing at all.
     */
    override fun onSuccess(result: Any?) {
        if (mode == 0) {
            @Suppress("UNCHECKED_CAST")
            val selectedFiles = result as List<SafeFolder>
            if (selectedFiles.isNotEmpty()) {
                // ArchiveActivity.tag (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                val viewModel = activity.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.insertSafeUseCase(selectedFiles)
                }
                activity.refreshOnUiThread()
                activity.runOnUiThread(ArchiveListRunnable(activity, data, 1))
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val restoredFiles = result as List<Trash>
            if (restoredFiles.isNotEmpty()) {
                // ArchiveActivity.tag (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                val viewModel = activity.getViewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.insertTrashUseCase.insertTrash(restoredFiles)
                }
            }
            // Unlike mode 0, the refresh and list update run here even when the trash list is
            // empty.
            activity.refreshOnUiThread()
            activity.runOnUiThread(ArchiveListRunnable(activity, data, 2))
        }
    }

    /**
     * In both modes the progress value is cast to Pair and then discarded, so any other type
     * throws ClassCastException.
     */
    override fun onProgress(progress: Any?) {
        if (mode == 0) {
            progress as Pair<*, *>
        } else {
            progress as Pair<*, *>
        }
    }

    /**
     * Mode 0 posts message code 1 and any other mode posts code 2, the same codes that success
     * passes to the list runnable.
     */
    override fun onFailure() {
        if (mode == 0) {
            activity.runOnUiThread(ArchiveMessageTask(activity, 1))
        } else {
            activity.runOnUiThread(ArchiveMessageTask(activity, 2))
        }
    }
}
