/*
 * Given a folder name, it starts CreateFolderLoadTask in the explore view model's scope on the IO
 * dispatcher, so the work runs off the main thread and is tied to the view model, not the
 * fragment's view.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateFolderCallback(
    private val fragment: ConnectionExploreFragment, private val context: Activity
) : (String) -> Unit {

    override fun invoke(p1: String) {
        val folderName = p1
        val viewModel = fragment.exploreViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            CreateFolderLoadTask(viewModel, context, folderName)()
        }

    }

}
