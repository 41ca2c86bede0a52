/*
 * Passes zero and the entry count to copyMoveDialog, only if one exists.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

suspend fun GoogleDriveActivity.showCopyMoveProgress(entries: List<*>) {
    this.copyMoveDialog?.showDetail(Pair(0, entries.size))
}
