/*
 * Suspending DownloadViewModel extension that passes the whole favourites list to
 * addRemoveFavUseCase.insertFavorites.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

internal suspend fun DownloadViewModel.addOrRemoveFavorites(list: ArrayList<app.model.Favourite>) {
    addRemoveFavUseCase.insertFavorites(list)
}
