/*
 * Closes the downloading dialog held in the shared reference after a failed download; an empty
 * reference is skipped.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog

import kotlin.jvm.internal.Ref

fun dismissDownloadingDialogOnFailure(dialogRef: Ref.ObjectRef<DownloadingFileDialog?>) {
    dialogRef.element?.dismiss()
}
