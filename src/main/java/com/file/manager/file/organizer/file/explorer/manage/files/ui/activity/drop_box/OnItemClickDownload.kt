/*
 * Downloads the selected Dropbox item while a progress dialog is on screen. Dialog work switches
 * to the main thread, while the download runs on the caller's dispatcher. The download result
 * decides which dismiss helper runs. dialogRef is shared with showDownloadingDialog and those
 * helpers, so they all act on the same dialog.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import app.model.DropBoxFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.downloadToDownloads

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog

import app.core.ui.SelectionState as FileSystemItem
import app.core.ui.ItemSelectionBinder

import dropbox.auth.FailureResult
import dropbox.auth.SuccessResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.onItemClickDownload(
        itemSelectionHelper: ItemSelectionBinder,
        activity: DropBoxActivity,
        dialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
        fileRef: Ref.ObjectRef<FileSystemItem?>
) {
    // The dialog is shown before the download starts.
    withContext(Dispatchers.Main) {
        showDownloadingDialog(activity, dialogRef, fileRef)
    }
    // With a null selection the download is skipped and the else branch runs; a selection that is
    // not a file throws at the cast.
    when (val result = itemSelectionHelper.getSelectionState()?.let {
        downloadToDownloads(it as DropBoxFile, activity, activity.viewModel.createApiClient())
    }) {
        is SuccessResult -> {
            val file = result.file
            val path = file.absolutePath
            // The file is dismissed-and-opened only while this scope is still active.
            if (isActive) {
                withContext(Dispatchers.Main) {
                    dismissDownloadingDialogAndOpen(activity, dialogRef, path)
                }
            }
        }

        is FailureResult -> {
            withContext(Dispatchers.Main) {
                dismissDownloadingDialogOnFailure(dialogRef)
            }
        }

        else -> {
            withContext(Dispatchers.Main) {
                dismissDownloadingDialogOnOther(dialogRef)
            }
        }
    }

}
