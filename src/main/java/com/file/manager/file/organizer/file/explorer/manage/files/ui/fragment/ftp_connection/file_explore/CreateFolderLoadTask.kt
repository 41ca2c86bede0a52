/*
 * Creates a folder on the active server connection, with the name resolved against the view
 * model's current path. When the client reports success it reconnects to refresh the listing;
 * thrown errors go to the view model's events.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context

class CreateFolderLoadTask(
    private val viewModel: ExploreViewModel,
    private val context: Context,
    private val folderName: String,
) {

    suspend operator fun invoke() {
        // Without an active connection the call returns at once, with no reload and no emitted
        // event.
        val connection = viewModel.connection.value ?: return

        try {

            if ((viewModel.stateStore)?.getClient(connection, context, connection.password)
                    ?.mkdir(viewModel.resolvePath(folderName)) == true
            ) {
                viewModel.connect(
                    connection,
                    context
                )
            }
        } catch (error: Exception) {
            viewModel.events.emit(error)
        }
    }
}
