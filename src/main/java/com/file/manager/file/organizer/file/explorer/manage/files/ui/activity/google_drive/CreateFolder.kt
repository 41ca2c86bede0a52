/*
 * Creates a Drive folder named folderName under parentId, or under "root" when parentId is null.
 * execute blocks, so callers need a background thread. Returns null without a drive manager, and
 * throws IOException when the response is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import com.google.api.services.drive.model.File
import java.io.IOException

fun createFolder(viewModel: GoogleDriveViewModel, folderName: String, parentId: String?): File? {
    val driveManager = viewModel.driveManager ?: return null
    // Only the id of the created folder is handed back
    val folder = File()
    val parents = listOf(parentId ?: "root")
    val metadata = File().setParents(parents).setMimeType("application/vnd.google-apps.folder").setName(folderName)
    val created = driveManager.drive.files().create(metadata).execute()
        ?: throw IOException("Null result when requesting file creation.")
    folder.setId(created.id)
    return folder
}
