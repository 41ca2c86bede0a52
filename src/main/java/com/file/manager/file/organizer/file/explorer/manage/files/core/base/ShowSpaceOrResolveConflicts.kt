/*
 * Shows a no-space toast with the formatted needed and available sizes when the known free space
 * is too small; otherwise it starts conflict resolution at index 0 and passes each result to a
 * FileOperationCallback2 built from the copy settings.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import app.core.ui.FileOperationCallback2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.ui.helpers.ToastUtils
import util.DateFormatter as FormatUtils
import file.model.FileDirItem

fun BaseStorageActivity.showSpaceOrResolveConflicts(
    freeSpace: Long,
    neededSpace: Long,
    activity: BaseStorageActivity,
    files: ArrayList<FileDirItem>,
    path: String,
    isCopyMode: Boolean,
    copyMediaOnly: Boolean,
    includeHidden: Boolean
) {
    // A value of -1 means free space is unknown, so the operation goes ahead; equal sizes also
    // block, so 500 needed against 500 free shows the toast.
    if (freeSpace != -1L && neededSpace >= freeSpace) {
        val needed = FormatUtils.formatSize(neededSpace)
        val available = FormatUtils.formatSize(freeSpace)
        val error = String.format(activity.getString( R.string.no_space), needed, available)
        ToastUtils.showToast(activity, error)
    } else {
        val fileSourceHashmap = LinkedHashMap<String, Boolean>()
        val callback1 = FileOperationCallback2(
            activity,
            isCopyMode,
            files,
            path,
            copyMediaOnly,
            includeHidden
        )
        activity.resolveConflicts(
            files, path, 0, conflictResolutions = fileSourceHashmap, callback = { callback1.invoke(it) }
        )

    }
}
