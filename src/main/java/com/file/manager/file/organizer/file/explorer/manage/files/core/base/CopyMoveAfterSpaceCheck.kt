/*
 * Measures free space at the destination path and adds up the sizes of the selected items, then
 * passes both values to showSpaceOrResolveConflicts on the main thread, which decides whether to
 * stop or go on.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.os.StatFs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import file.model.FileDirItem

suspend fun BaseStorageActivity.copyMoveAfterSpaceCheck(
    path: String,
    files: ArrayList<FileDirItem>,
    activity: BaseStorageActivity,
    includeHidden: Boolean,
    isCopyMode: Boolean,
    copyMediaOnly: Boolean
) {

    //check space in destination
    var freeSpace = -1L
    // If StatFs throws, freeSpace stays -1, which the next step treats as unknown and does not
    // block on.
    try {
        val stats = StatFs(path)
        val availableBlocks = stats.availableBlocksLong
        val blockSize = stats.blockSizeLong
        freeSpace = blockSize * availableBlocks
    } catch (_: Exception) {
    }
    var needeSpace = 0L
    files.forEach {
        needeSpace += it.getSize(activity.applicationContext, includeHidden)
    }
    withContext(Dispatchers.Main) {
        showSpaceOrResolveConflicts(
            freeSpace,
            needeSpace,
            activity,
            files,
            path,
            isCopyMode,
            copyMediaOnly,
            includeHidden
        )
    }
}
