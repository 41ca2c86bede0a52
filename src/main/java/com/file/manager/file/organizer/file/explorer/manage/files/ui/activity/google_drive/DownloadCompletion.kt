/*
 * Finishes a download by closing the downloading-file dialog from the shared reference, if one is
 * set, and then passing the downloaded file's absolute path to the callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadCompletion(
    private val dialogRef: Ref.ObjectRef<DialogFragment?>,
    private val onFileReady: (String) -> Unit,
    private val file: File,
) {
    suspend fun run() {
        val downloadingFileDialog = dialogRef.element as DownloadingFileDialog?
        downloadingFileDialog?.dismiss()
        // This also runs when the reference is null, so the path is still delivered.
        onFileReady(file.absolutePath)
    }
}
