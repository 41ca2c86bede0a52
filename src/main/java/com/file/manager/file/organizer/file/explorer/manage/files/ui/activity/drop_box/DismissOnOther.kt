/*
 * Closes the downloading dialog when the download yields neither success nor failure, as with no
 * selection; an empty reference is skipped.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog

import kotlin.jvm.internal.Ref

fun dismissDownloadingDialogOnOther(dialogRef: Ref.ObjectRef<DownloadingFileDialog?>) {
    dialogRef.element?.dismiss()
}
