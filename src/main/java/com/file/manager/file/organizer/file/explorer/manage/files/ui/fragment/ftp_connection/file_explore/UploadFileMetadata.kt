/*
 * Streams one Dropbox file to the connected destination. It reads the file through the Dropbox
 * client from ftpViewModel and writes it to remotePatH exactly as given. It returns null when no
 * stream opens and otherwise returns upload's result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.dropbox.core.v2.files.FileMetadata as DropBoxFileEntry
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel

suspend fun ConnectionExploreFragment.uploadFileMetadata(
    dropBoxFile: DropBoxFileEntry,
    remotePatH: String
): Boolean? {
    // The cast requires ftpViewModel to hold a DropBoxViewModel. Any other type makes this line
    // throw.
    val stream = (ftpViewModel.value as DropBoxViewModel)
        .createApiClient()
        .getInputStream(dropBoxFile) ?: return null
    //  uploads the file   in background
    return exploreViewModel.upload(requireContext(), remotePatH, stream)
}
