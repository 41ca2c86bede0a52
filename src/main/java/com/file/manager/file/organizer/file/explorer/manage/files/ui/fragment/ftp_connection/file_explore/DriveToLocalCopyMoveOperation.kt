/*
 * Exports each Drive file as a stream and uploads that stream into the folder the explore view
 * currently holds. After all items are handled, it refreshes the fragment on the main dispatcher.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun driveToLocalCopyMoveOperation(fragment: ConnectionExploreFragment, list: List<File>) {
    list.forEach { item ->
        (fragment.transferViewModel.value as GoogleDriveViewModel).run {
            // The cast throws if the transfer model is not a Drive model. A null driveManager or
            // export skips the item, and use closes the stream.
            driveManager?.exportFile(fileId = item.id, mimeType = item.mimeType)
        }?.use { input ->
            with(fragment.exploreViewModel) {
                val destinationFolder = currentPath
                val context = fragment.requireContext()
                upload(context, destinationFolder, input)
            }
        }
    }
    withContext(Dispatchers.Main) {
        fragment.initState()
    }
}
