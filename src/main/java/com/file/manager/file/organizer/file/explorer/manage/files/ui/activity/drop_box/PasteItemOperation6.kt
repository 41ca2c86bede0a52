/*
 * Converts the paste paths to FileIcons items and sends them to uploadFolderList with
 * DownloadStream action 2, refreshing the list afterwards.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import consent.FileIcons
import dropbox.DownloadStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DropBoxActivity.pasteItemOperation6() {
    val wrapper = dropboxComponent.wrapper

    // Missing paths yield an empty list instead of failing.
    val items = pasteState.state.paths.orEmpty().map {
        FileIcons.fromPath(it)
    }

    wrapper.uploadFolderList(
        items,
        targetPath,
        DownloadStream(action = 2, activity = this)
    )

    withContext(Dispatchers.Main) {
        refreshFileList()
    }
}
