/*
 * Starts pasting into the current Dropbox folder when the paste button is tapped, picking the work
 * by the source recorded in uiState.operation. Internal, external and USB sources open the
 * copy/move dialog, show progress 0 of the item count, and run a paste routine on an IO coroutine
 * stored in pasteJob. Google Drive sources go through asyncTask with progress and close callbacks.
 * Dropbox sources are handed to the ViewModel's crudOperations, which keeps its own job. FTP
 * starts nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dropbox.DropBoxActivityCallback
import app.dropbox.DropBoxUiCallback
import app.dropbox.ListCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.asyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasteOperationClickListener(private val activity: DropBoxActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            val state = uiState.operation

            when (state.mode) {
                CopyMoveType.INTERNAL_STORAGE -> {
                    val dialog = DropBoxActivityCallback(activity, 0)

                    // The dialog is shown before work starts so copyMoveDialog exists for
                    // showDetail; the safe call skips progress if it is still null.
                    showCopyMoveDialog(state.isCopy, dialog)

                    // Starts the counter at 0 out of the file count; a null file list shows 0 of
                    // 0.
                    copyMoveDialog?.showDetail(0 to (state.files?.size ?: 0))

                    // Kept in pasteJob, which the Google Drive branch cancels before starting its
                    // own upload.
                    pasteJob = lifecycleScope.launch(Dispatchers.IO) {
                        pasteItems()
                    }
                }
                CopyMoveType.EXTERNAL_STORAGE -> {
                    val dialog = DropBoxActivityCallback(activity, 1)

                    showCopyMoveDialog(state.isCopy, dialog)

                    copyMoveDialog?.showDetail(0 to (state.files?.size ?: 0))

                    pasteJob = lifecycleScope.launch(Dispatchers.IO) {
                        pasteZipItems()
                    }
                }
                CopyMoveType.USB_STORAGE -> {
                    val dialog = DropBoxActivityCallback(activity, 2)

                    showCopyMoveDialog(state.isCopy, dialog)

                    copyMoveDialog?.showDetail(0 to (state.files?.size ?: 0))

                    pasteJob = lifecycleScope.launch(Dispatchers.IO) {
                        pasteUnzipItems()
                    }
                }

                // FTP sources start no work and open no dialog.
                CopyMoveType.FTP -> Unit
                CopyMoveType.GOOGLE_DRIVE -> {
                    // Only this branch cancels an earlier paste before replacing pasteJob.
                    pasteJob?.cancel()

                    val callback = DropBoxActivityCallback(activity, 5)

                    val progressCallback = DropBoxUiCallback(activity, 1)

                    val closeCallback = DropBoxUiCallback(activity, 2)

                    pasteJob = lifecycleScope.asyncTask(
                        Dispatchers.IO,
                        callback, { uploadGoogleFiles() }, { progressCallback(it) }, { closeCallback(it) }
                    )
                }

                CopyMoveType.DROP_BOX -> {
                    // Dropbox items come from dropboxFiles rather than files; a null list becomes
                    // an empty one for the ViewModel.
                    val items = state.dropboxFiles

                    val dialog = DropBoxActivityCallback(activity, 3)
                    showCopyMoveDialog(state.isCopy, dialog)
                    copyMoveDialog?.showDetail(0 to (items?.size ?: 0))
                    // This path leaves pasteJob alone; the ViewModel cancels its previous
                    // copy/move or delete instead.
                    viewModel.crudOperations(
                        if (state.isCopy) "drop_box_copy" else "drop_box_move",
                        items ?: listOf(),
                        currentPath,
                        ListCallback(activity, 0),
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
