package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

fun delete(viewModel: GoogleDriveViewModel, fileId: String) {
   // Deletes the file on the drive manager's executor. Nothing happens when no manager is set.
   viewModel.driveManager?.deleteItem(fileId)
}
