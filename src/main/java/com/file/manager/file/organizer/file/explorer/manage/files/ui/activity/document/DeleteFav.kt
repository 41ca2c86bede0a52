/*
 * Suspends while deleteFavByPathUseCase.persistFavorites receives the given path list unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

suspend fun DocumentViewModel.deleteFav(paths: List<String>) {
    deleteFavByPathUseCase.persistFavorites(paths)
}
