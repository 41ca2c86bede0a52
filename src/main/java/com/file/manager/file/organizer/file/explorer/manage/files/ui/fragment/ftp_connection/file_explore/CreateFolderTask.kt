/*
 * Creates a folder with the name passed exactly as given, with no path resolution, and returns
 * whether the client reported success. No connection or no client yields false, and exceptions
 * reach the caller.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context

class CreateFolderTask(
    private val viewModel: ExploreViewModel,
    private val context: Context,
    private val folderName: String,
) {
    suspend operator fun invoke(): Boolean {
        return viewModel.connection.value?.let { connection ->
            (viewModel.stateStore)?.getClient(
                connection,
                context,
                connection.password
            )?.mkdir(folderName)
        } ?: false
    }
}
