/*
 * Renames a DropBox folder through the view model's API client and reports the result on the main
 * thread. Success shows a toast, clears the selection and reloads the listing. Failure shows the
 * exception message in a toast and leaves the rest unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.RelocationResult
import app.model.DropBoxFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.image.showToast

internal suspend fun DropBoxActivity.renameDropBoxFolder(path: ArrayList<DropBoxFolder>, name: String) {
    // Unlike the file rename, name is sent as given, with no extension. The path list must not be
    // empty.
    when (val result = viewModel.createApiClient().renameFile(path.first().path, name)) {
        is RelocationResult.RelocationSuccess -> {
            withContext(Dispatchers.Main) {
                this@renameDropBoxFolder.showToast(getString(R.string.process_completed))
            }
            withContext(Dispatchers.Main) { clearSelection() }
            // The reload runs in the caller's context, after clearSelection has finished on the
            // main thread.
            reloadFiles()
        }
        is RelocationResult.RelocationError -> {
            withContext(Dispatchers.Main) {
                val errorMessage = result.exception.message
                this@renameDropBoxFolder.showToast(getString(R.string.failed_process, errorMessage))
            }
        }
    }
}
