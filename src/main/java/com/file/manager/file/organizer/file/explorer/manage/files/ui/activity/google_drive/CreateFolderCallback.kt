/*
 * Creates a folder with the given name under the activity's current path, read at invoke time, on
 * an IO coroutine in the view model's scope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateFolderCallback(private val activity: GoogleDriveActivity): (String) -> Unit {
    override fun invoke(folderName: String) {
        val viewModel = activity.viewModel
        val path = activity.currentPath
        viewModel.viewModelScope.launch(Dispatchers.IO) { createGoogleFolder(viewModel, folderName, path) }
    }
}
