package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download

/**
 * Suspending extension that passes path and name, in that order, to
 * updateFavUseCase.removeFavorite.
 */
internal suspend fun DownloadViewModel.updateFav(path: String, name: String) {
    updateFavUseCase.removeFavorite(path, name)
}
