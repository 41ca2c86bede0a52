/*
 * For each picked item, it builds a new FileDirItem under the parent folder's path with children
 * set to 0. It then starts a separate coroutine in the given scope that hands the item to
 * fragment.uploadDirectoryItem with destPath. None is awaited, so the callback returns before any
 * upload ends.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import file.model.FileDirItem

class UploadDirectoryCallback(
    private val parentFolder: FileDirItem,
    private val scope: CoroutineScope,
    private val fragment: ConnectionExploreFragment,
    private val destPath: String
) : (ArrayList<FileDirItem>) -> Unit {

    override fun invoke(p1: ArrayList<FileDirItem>) {
        val files = p1
        for (file in files) {
            // For example, parent "/storage/Docs" and name "a.txt" give "/storage/Docs/a.txt".
            val path = "${parentFolder.path}/${file.name}"
            val fileDirItem = FileDirItem(
                path = path,
                name = file.name,
                isDirectory = file.isDirectory,
                children = 0,
                size = file.size
            )
            scope.launch {
                fragment.uploadDirectoryItem(fileDirItem, destPath)
            }
        }
    }

}
