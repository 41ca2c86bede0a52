/*
 * Creates the downloading dialog, stores it in the shared reference that the dismiss helpers read,
 * and shows it as a child of the fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.dispatch.ActionListener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import kotlin.jvm.internal.Ref

fun ConnectionExploreFragment.showDownloadDialog(
    downloadDialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
) {
    // The handler is set on the dialog class rather than the instance, so each call replaces the
    // previous one; pressing cancel stops downloadingJob and closes the dialog.
    DownloadingFileDialog.callback =
        {
                // the dialog's one button is its cancel button
            ->
            run {
                downloadingJob?.cancel()
                dismissDownloadDialog(downloadDialogRef)
            }
        }
    downloadDialogRef.element = DownloadingFileDialog()
    downloadDialogRef.element?.show(childFragmentManager, "")
}
