/*
 * Suspending extension that hands the list of path strings to
 * deleteFavByPathUseCase.persistFavorites.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

internal suspend fun DownloadViewModel.deleteFav(list: ArrayList<String>) {
    deleteFavByPathUseCase.persistFavorites(list)
}
