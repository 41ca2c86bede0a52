/*
 * Renames a single server file to newName. It takes the old name from the first entry of the list
 * and runs RenameLoadTask in the view model's scope on the IO dispatcher with the activity passed
 * in.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.model.ServerFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenameFileCallback(
    private val fragment: ConnectionExploreFragment,
    private val files: ArrayList<ServerFile>,
    private val newName: String
) : (Activity) -> Unit {

    override fun invoke(p1: Activity) {
        val context = p1
        val viewModel = fragment.exploreViewModel
        // Only the first file is renamed; an empty list throws NoSuchElementException here, before
        // any task starts.
        val oldName = files.first().name
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            RenameLoadTask(
                viewModel,
                context,
                oldName,
                newName
            )()
        }
    }

}
