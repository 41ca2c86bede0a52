/*
 * Copies Dropbox entries into the explorer's current local path on the IO dispatcher. When
 * copyOnly is false it then asks Dropbox to delete the originals. It always finishes the transfer
 * on the main thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel

import com.dropbox.core.v2.files.FileMetadata as DropBoxFileEntry
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import com.dropbox.core.v2.files.FolderMetadata as DropboxFolderEntry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConnectionExploreFragment.dropboxToLocalCopyMoveOperation(
    items: List<DropboxEntry>,
    copyOnly: Boolean
) {
    for (item in items) {
        if (item is DropBoxFileEntry) {
            // currentPath is read again for each entry, so every item lands at whatever path the
            // explorer holds at that moment.
            exploreViewModel.currentPath.let {
                withContext(Dispatchers.IO) {
                    uploadFileMetadata(item, it)
                }
            }


        } else if (item is DropboxFolderEntry) {
            exploreViewModel.currentPath.let {
                withContext(Dispatchers.IO) {
                    uploadFolderMetadata(this, it, item)
                }
            }
        }
    }
    if (!copyOnly) {
        // A move removes the originals from Dropbox after copying them
        val dropboxViewModel = ftpViewModel.value as DropBoxViewModel
        // Every entry's pathLower must be non-null, or the !! throws before delete is called; the
        // callback's four results are ignored.
        dropboxViewModel.delete(items.map { it.pathLower!! }) { _, _, _, _ ->

        }
    }
    // This runs only after every upload has returned, because each withContext call suspends until
    // its block ends.
    withContext(Dispatchers.Main) {
        finishDropboxTransfer(this@dropboxToLocalCopyMoveOperation)
    }
}
