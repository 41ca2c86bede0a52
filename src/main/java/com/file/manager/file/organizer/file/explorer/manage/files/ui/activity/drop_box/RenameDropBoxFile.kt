/*
 * Renames a DropBox file through the view model's API client and reports the outcome on the main
 * thread. On success it shows a toast, clears the selection and reloads the listing. On error it
 * only shows a toast with the exception message, leaving selection and listing as they were.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.RelocationResult
import app.model.DropBoxFile
import paths.getFileExtension as fileExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.image.showToast

/**
 * The source path comes from the first entry of path, which must not be empty (first() throws
 * NoSuchElementException), while the extension is taken from forFile.
 */
internal suspend fun DropBoxActivity.renameDropBoxFile(path: ArrayList<DropBoxFile>, name: String, forFile: DropBoxFile) {
    // The new name keeps the extension of the original file
    when (val result = viewModel.createApiClient().renameFile(path.first().path, name + "." + forFile.path.fileExtension())) {
        is RelocationResult.RelocationSuccess -> {
            // UI calls are moved to Dispatchers.Main because this suspend function may be called
            // from another dispatcher.
            withContext(Dispatchers.Main) {
                this@renameDropBoxFile.showToast(getString(R.string.process_completed))
            }
            withContext(Dispatchers.Main) { clearSelection() }
            // Runs on the caller's context, after the selection has been cleared.
            reloadFiles()
        }
        is RelocationResult.RelocationError -> {
            withContext(Dispatchers.Main) {
                // If the exception has no message, this value is null and is formatted into the
                // string as such.
                val errorMessage = result.exception.message
                this@renameDropBoxFile.showToast(getString(R.string.failed_process, errorMessage))
            }
        }
    }
}
