/*
 * Finishes a successful download by closing the shared dialog, if one exists, and passing the
 * local file's absolute path to the explorer callback; downloadToFile calls it on the main thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.explorer.ExploreCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import java.io.File
import kotlin.jvm.internal.Ref

fun notifyDownloadedFile(
    downloadDialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
    callback: ExploreCallback,
    tempLocalFile: File,
) {
    downloadDialogRef.element?.dismiss()
    val filePath: String = tempLocalFile.absolutePath
    callback.invoke(filePath)
}
