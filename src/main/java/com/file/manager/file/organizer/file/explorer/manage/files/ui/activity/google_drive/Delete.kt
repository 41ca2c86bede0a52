package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

fun delete(viewModel: GoogleDriveViewModel, fileId: String) {
   // Hands the id to the drive manager. Nothing happens when no manager is set.
   viewModel.driveManager?.getFileTask(fileId)
}
