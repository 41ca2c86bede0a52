/*
 * Sends one FileDirItem to destinationPath. Folders go through the directory upload, which is
 * given the fragment's lifecycleScope. Anything else goes through the single-file upload.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.lifecycle.lifecycleScope
import file.model.FileDirItem

suspend fun ConnectionExploreFragment.uploadDirectoryItem(fileDirItem: FileDirItem, destinationPath: String) {
    if (fileDirItem.isDirectory) {
        uploadDirectory(
            lifecycleScope,
            fileDirItem,
            destinationPath
        )
    } else {
        uploadFileDirItem(fileDirItem, destinationPath)
    }
}
