/*
 * Shows a new downloading-file dialog and stores it in the given reference, which is the same
 * reference type the dismiss classes read.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.fragment.app.DialogFragment
import app.dispatch.ActionListener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import kotlin.jvm.internal.Ref

class ShowDownloadDialog(
    private val activity: GoogleDriveActivity, private val dialogRef: Ref.ObjectRef<DialogFragment?>,
) {

    suspend fun run() {
        /*first create downloading file dialog*/
        DownloadingFileDialog.callback = ActionListener(
            14, activity, dialogRef
        )
        val downloadingFileDialog = DownloadingFileDialog()
        // The reference is stored before show, so an early dismiss request can already find the
        // dialog.
        dialogRef.element = downloadingFileDialog
        downloadingFileDialog.show(activity.supportFragmentManager, "")
    }
}
