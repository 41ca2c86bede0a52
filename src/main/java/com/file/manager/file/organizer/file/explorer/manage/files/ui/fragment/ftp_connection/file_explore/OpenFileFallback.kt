/*
 * Error path for opening a remote file: it closes the shared downloading dialog inside the
 * fragment's withActivity block, and no path reaches the callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.activity.withActivity
import app.dispatch.LambdaDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import kotlin.jvm.internal.Ref

fun ConnectionExploreFragment.openFileFallback(
    downloadDialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
) {
    withActivity({
        downloadDialogRef.element?.dismiss()
    })
}
