/*
 * Hands the given favourites list to the view model's use case through insertFavorites, suspending
 * until it returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import app.model.Favourite

class AddOrRemoveFavoritesTask(
    private val viewModel: StorageViewModel,
    private val favorites: ArrayList<Favourite>
) {
    suspend fun run() {
        viewModel.addRemoveFavUseCase.insertFavorites(favorites)
    }
}
