/*
 * Deletes each given server entry in the current directory through the active connection's client,
 * then reconnects so the listing reflects the removals.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context
import app.model.ServerFile

class DeleteLoadTask(
    private val viewModel: ExploreViewModel,
    private val items: ArrayList<ServerFile>,
    private val context: Context,
) {
    suspend operator fun invoke() {
        val connection = viewModel.connection.value ?: return

        try {

            // Items are removed in list order; an exception stops the loop, so earlier deletions
            // stay, the reload is skipped and the error is emitted instead.
            items.forEach { i ->
                val path = viewModel.resolvePath(i.name)
                when {
                    // Anything not flagged as a file, including directories, links and unknown
                    // entries, goes through rmDir.
                    i.isFile -> {
                        (viewModel.stateStore)?.getClient(connection, context)?.rm(path)
                    }

                    else -> {
                        (viewModel.stateStore)?.getClient(connection, context)?.rmDir(path)
                    }
                }
            }

            // Reload the listing once everything is removed
            viewModel.connect(connection, context)
        } catch (e: Exception) {
            viewModel.events.emit(e)
        }
    }
}
