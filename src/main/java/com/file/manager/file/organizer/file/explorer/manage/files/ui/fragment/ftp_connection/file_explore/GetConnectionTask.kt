/*
 * Looks up a saved connection by id, stores it on the view model, and then either opens it at its
 * start directory or emits an error.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context

class GetConnectionTask(
    private val viewModel: ExploreViewModel,
    private val connectionId: Int,
    private val context: Context
) {
    suspend operator fun invoke() {
        // A missing connection still sets connection to null, then emits an error instead of
        // connecting.
        viewModel.connectionRepo.connectionDao.get(connectionId).let { connection ->
            viewModel.connection.value = connection

            connection?.let { cn ->
                viewModel.currentPath = cn.startDirectory
                (viewModel.selection.value as MutableMap<Any, Any>)[cn.title] = viewModel.currentPath
                viewModel.selectedItems.add(cn.title)

                // Connecting last means the path and selection are already in place when the
                // listing loads.
                viewModel.connect(cn, context)
            } ?: run {
                viewModel.events.emit(Exception("No server found"))
            }
        }
    }
}
