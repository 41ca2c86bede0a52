/*
 * Same flow as the other paste operations, but the DownloadStream handed to uploadFolderList
 * carries action 1.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import consent.FileIcons
import dropbox.DownloadStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DropBoxActivity.pasteItemOperation4() {
    val wrapper = dropboxComponent.wrapper

    val items = pasteState.state.paths.orEmpty().map {
        FileIcons.fromPath(it)
    }

    wrapper.uploadFolderList(
        items,
        targetPath,
        DownloadStream(action = 1, activity = this)
    )

    // The list refresh runs on the main thread, only after uploadFolderList has returned.
    withContext(Dispatchers.Main) {
        refreshFileList()
    }
}
