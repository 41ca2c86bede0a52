/*
 * Ignores the File it receives and reloads the captured path through openFolder, on an IO
 * coroutine in the view model's scope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.lifecycle.viewModelScope
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpenFolderCallback(private val viewModel: GoogleDriveViewModel, private val path: String) : (File) -> Unit {
    override fun invoke(file: File) {
                viewModel.viewModelScope.launch(Dispatchers.IO) { openFolder(viewModel, path) }
            }
}
