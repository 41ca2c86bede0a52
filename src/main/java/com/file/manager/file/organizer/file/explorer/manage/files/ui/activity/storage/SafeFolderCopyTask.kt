/*
 * Converts each StorageItem's path into a FileDirItem on the caller's dispatcher. It then switches
 * to the main dispatcher, builds a SafeFolderAction over the same items and hands both the
 * FileDirItem list and that action to the activity's checkFilesAccess.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import common.toFileDirItem
import file.model.FileDirItem
import app.model.StorageItem
import app.list2.SafeFolderAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeFolderCopyTask(
    private val items: ArrayList<StorageItem>,
    private val activity: StorageActivity
) {
    suspend fun run() {
        val paths = arrayListOf<FileDirItem>()
        items.forEach { fileModel ->
            paths.add(toFileDirItem(fileModel.path))
        }
        withContext(Dispatchers.Main) {
            SafeFolderAction(
                activity,
                items,
                1
            ).let { activity.checkFilesAccess(paths, it) }
        }
    }
}
