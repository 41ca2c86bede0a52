/*
 * Suspending DocumentViewModel extension that passes the favourites list unchanged to
 * addRemoveFavUseCase.insertFavorites.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

suspend fun DocumentViewModel.addOrRemoveFavorites(favorites: List<app.model.Favourite>) {
    addRemoveFavUseCase.insertFavorites(favorites)
}
