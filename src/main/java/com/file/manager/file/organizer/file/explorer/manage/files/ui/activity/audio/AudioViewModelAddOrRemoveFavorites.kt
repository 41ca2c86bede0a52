/*
 * Holds favourites with the audio view model; invoking it suspends while the view model's
 * add-remove use case inserts the whole list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

internal class AudioViewModelAddOrRemoveFavorites constructor(
    val viewModel: AudioViewModel,
    val favorites: ArrayList<app.model.Favourite>
) {
    suspend operator fun invoke() {
        viewModel.addRemoveFavUseCase.insertFavorites(favorites)
    }
}
