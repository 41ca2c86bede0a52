/*
 * Invoking it passes the old and new names, in that order, to the view model's update-favourites
 * use case.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

internal class AudioViewModelUpdateFav constructor(
    val viewModel: AudioViewModel,
    val oldName: String,
    val newName: String
) {
    suspend operator fun invoke() {
        viewModel.updateFavUseCase.removeFavorite(oldName, newName)
    }
}
