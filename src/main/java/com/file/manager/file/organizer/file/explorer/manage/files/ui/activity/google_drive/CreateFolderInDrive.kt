/*
 * Creates a Drive folder through createFolder, passing an empty string as the parent when parentId
 * is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

public suspend fun GoogleDriveActivity.createFolderInDrive(
    folderName: String,
    parentId: String?,
): com.google.api.services.drive.model.File? {
    val parent = if (parentId == null) "" else parentId
    return createFolder(viewModel, folderName, parent)
}
