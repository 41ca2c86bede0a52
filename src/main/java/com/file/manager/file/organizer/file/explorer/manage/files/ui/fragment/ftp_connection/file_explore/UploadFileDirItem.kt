/*
 * Uploads one local file. It opens the file through PermissionUtils and returns quietly if no
 * stream opens or the fragment is not attached. Otherwise it wraps the stream in a
 * CountingInputStream with an empty callback and uploads it to targetPath combined with the file
 * name.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.melvalio.example.ftp_client.core.helper.CountingInputStream
import com.melvalio.example.ftp_client.core.providers.File
import app.ui.helpers.PermissionUtils
import file.model.FileDirItem

suspend fun ConnectionExploreFragment.uploadFileDirItem(
    fileDirItem: FileDirItem,
    targetPath: String
) {
    val inputStream =
        activity?.let { PermissionUtils.openInputStream(it, fileDirItem.path) }
            ?: return
    if (activity == null || !isAdded || isDetached) return

    val countingStream = CountingInputStream(inputStream) { }
    val remoteFilePath = File.combine(targetPath, fileDirItem.name)
    exploreViewModel.upload(
        requireContext(),
        remoteFilePath,
        countingStream
    )
    // Closes the wrapper only after upload returns, so the stream stays open for the whole
    // transfer.
    countingStream.close()
}
