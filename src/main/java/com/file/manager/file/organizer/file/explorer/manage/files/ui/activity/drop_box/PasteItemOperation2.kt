/*
 * Maps the pending paste paths to FileIcons items, passes them with targetPath to uploadFolderList
 * using DownloadStream action 0, then refreshes the file list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import consent.FileIcons
import dropbox.DownloadStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DropBoxActivity.pasteItemOperation2() {
    val wrapper = dropboxComponent.wrapper

    // Null paths become an empty list here.
    val items = pasteState.state.paths.orEmpty().map {
        FileIcons.fromPath(it)
    }

    wrapper.uploadFolderList(
        items,
        targetPath,
        DownloadStream(action = 0, activity = this)
    )

    withContext(Dispatchers.Main) {
        refreshFileList()
    }
}
