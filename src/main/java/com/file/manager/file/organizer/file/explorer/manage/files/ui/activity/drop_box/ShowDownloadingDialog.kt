/*
 * Creates and shows a new downloading dialog and stores it in dialogRef, where the dismiss helpers
 * find it later.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog

import app.dispatch.ActionListener

import app.core.ui.SelectionState as FileSystemItem

import kotlin.jvm.internal.Ref

fun showDownloadingDialog(
        activity: DropBoxActivity,
        dialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
        fileRef: Ref.ObjectRef<FileSystemItem?>
) {
    // The callback is set on the class rather than on the instance, so each call replaces it for
    // every dialog.
    DownloadingFileDialog.callback = ActionListener(13, fileRef, dialogRef)
    dialogRef.element = DownloadingFileDialog()
    dialogRef.element?.show(activity.supportFragmentManager, "")
}
