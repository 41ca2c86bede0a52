/*
 * Suspends while updateFavUseCase.removeFavorite receives the path and name, in that order.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

suspend fun DocumentViewModel.updateFav(path: String, name: String) {
    updateFavUseCase.removeFavorite(path, name)
}
