/*
 * Dismisses the downloading-file dialog held in the shared reference. It returns null when the
 * reference is empty, otherwise the result of dismiss.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import kotlin.jvm.internal.Ref

class DismissDownloadDialog(private val dialogRef: Ref.ObjectRef<DialogFragment?>) {

    suspend fun run(): Unit? {
        // A non-null dialog of another DialogFragment type would throw ClassCastException here.
        val downloadingFileDialog = dialogRef.element as DownloadingFileDialog?
        return downloadingFileDialog?.dismiss()
    }
}
