/*
 * Closes the downloading dialog, if the shared reference holds one, and then opens the downloaded
 * file at the given path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog

import app.activity.openFile as openPath

import kotlin.jvm.internal.Ref

fun dismissDownloadingDialogAndOpen(
        activity: DropBoxActivity,
        dialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
        path: String
) {
    dialogRef.element?.dismiss()
    // The file opens even when the reference is empty.
    openPath(path, activity)
}
