/*
 * Copies a Dropbox folder tree to the connected destination. It creates the remote folder under
 * remotePatH and gathers every page of the Dropbox listing into one list. It then uploads each
 * file and recurses into each subfolder on Dispatchers.IO. Because every withContext suspends
 * until its work finishes, children are handled one at a time in listing order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.dropbox.core.v2.files.FileMetadata as DropBoxFileEntry
import com.dropbox.core.v2.files.FolderMetadata as DropboxFolderEntry
import com.melvalio.example.ftp_client.core.providers.File
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun ConnectionExploreFragment.uploadFolderMetadata(
    coroutineScope: CoroutineScope,
    remotePatH: String,
    folder: DropboxFolderEntry
) {
    // Each recursion level rechecks the scope, so cancellation stops the walk before the next
    // folder is created.
    if (!coroutineScope.isActive) return
    val remotePath = File.combine(remotePatH, folder.name)
    // Create the directory first
    val created = exploreViewModel.createFolder(requireContext(), remotePath)
    // If creation fails, the folder's contents are never listed.
    if (!created) return

    val dropBoxClient = (ftpViewModel.value as DropBoxViewModel)
            .createApiClient().client
    val dropBoxClientFile = dropBoxClient?.files()

    // The folder is listed by its lowercase Dropbox path.
    var list = dropBoxClientFile?.listFolder(folder.pathLower)
    val entries = list?.entries?.toMutableList()
    // Follows the cursor while hasMore is set. A folder listed in two pages ends up with the first
    // page's entries followed by the second page's.
    while (list != null && list.hasMore) {
        list = dropBoxClientFile?.listFolderContinue(list.cursor)
        list?.entries?.let { entries?.addAll(it) }
    }

    // Recursively iterate over each file or sub-directory
    if (entries.isNullOrEmpty()) return
    // Only file and folder entries are acted on. Any other metadata type is skipped.
    entries.forEach { child ->
        when (child) {
            is DropBoxFileEntry -> {
                withContext(Dispatchers.IO){
                    // The Boolean result is discarded, so one failed file does not stop its
                    // siblings.
                    uploadFileMetadata(
                        dropBoxFile = child,
                        remotePatH = remotePath
                    )
                }
            }

            is DropboxFolderEntry -> {
                withContext(Dispatchers.IO){
                    uploadFolderMetadata(
                        coroutineScope = coroutineScope,
                        remotePatH = remotePath,
                        folder = child
                    )
                }
            }

        }
    }

}
