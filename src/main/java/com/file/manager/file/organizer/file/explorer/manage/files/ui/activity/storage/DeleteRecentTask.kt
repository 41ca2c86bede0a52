/*
 * Maps the given StorageItems to their paths and invokes deleteRecentByPathUseCase once with that
 * list, suspending until it returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import app.model.StorageItem

class DeleteRecentTask(
    private val viewModel: StorageViewModel,
    private val recents: ArrayList<StorageItem>
) {
    suspend fun run() {
        viewModel.deleteRecentByPathUseCase(recents.map { it.path })
    }
}
