/*
 * Resets the selection UI at once on the calling thread. It then starts DeleteLoadTask for the
 * given server files in the view model's scope on the IO dispatcher, so the selection is cleared
 * before deletion begins, whatever its outcome.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.model.ServerFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteFilesCallback(
    private val fragment: ConnectionExploreFragment,
    private val files: ArrayList<ServerFile>,
    private val context: Activity
) : () -> Unit {

    override fun invoke() {
        fragment.resetSelectionUi()
        val viewModel = fragment.exploreViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            DeleteLoadTask(viewModel, files, context)()
        }
    }

}
