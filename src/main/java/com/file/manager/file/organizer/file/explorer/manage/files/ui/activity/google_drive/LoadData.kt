/*
 * Suspends while the repository loads files, passing null to loadFiles.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

suspend fun loadData(viewModel: GoogleDriveViewModel) {
    viewModel.repository.loadFiles(null)
}
