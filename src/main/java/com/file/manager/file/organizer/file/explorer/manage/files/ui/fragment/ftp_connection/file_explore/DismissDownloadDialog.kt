/*
 * Closes the shared downloading dialog held in the reference, and does nothing when no dialog has
 * been created yet.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import kotlin.jvm.internal.Ref

fun dismissDownloadDialog(
    downloadDialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
) {
    downloadDialogRef.element?.dismiss()
}
