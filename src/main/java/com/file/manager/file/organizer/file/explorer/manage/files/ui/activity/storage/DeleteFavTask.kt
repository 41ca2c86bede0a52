/*
 * Reduces each StorageItem to its path and passes the path list to
 * deleteFavByPathUseCase.persistFavorites in one suspending call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import app.model.StorageItem

class DeleteFavTask(
    private val viewModel: StorageViewModel,
    private val favorites: ArrayList<StorageItem>
) {
    suspend fun run() {
        viewModel.deleteFavByPathUseCase.persistFavorites(favorites.map { it.path })
    }
}
