/*
 * Renames a server entry within the current directory, resolving both names against the view
 * model's path, and reloads the listing after a successful rename.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context

class RenameLoadTask(
    private val viewModel: ExploreViewModel,
    private val context: Context,
    private val oldName: String,
    private val newName: String,
) {
    suspend operator fun invoke() {
        val connection = viewModel.connection.value ?: return

        try {

            // Only a true result triggers the reload; a false or null result does nothing and
            // emits no event, and only thrown exceptions reach the events stream.
            if (((viewModel.stateStore)?.getClient(
                    connection,
                    context,
                    connection.password
                ))?.rename(
                    viewModel.resolvePath(oldName),
                    viewModel.resolvePath(newName)
                ) == true
            ) {
                viewModel.connect(connection, context)
            }
        } catch (e: Exception) {
            viewModel.events.emit(e)
        }

    }
}
