/*
 * Shows progress as progress out of items.size in the copy-move dialog, and returns null when
 * there is no dialog.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import app.core.ui.SelectionState as CopyMoveContent

public suspend fun GoogleDriveActivity.uploadDropBoxFilesProgress(progress: Int, items: List<CopyMoveContent>): Unit? {
    return this.copyMoveDialog?.showProgress(Pair(progress, items.size))
}
