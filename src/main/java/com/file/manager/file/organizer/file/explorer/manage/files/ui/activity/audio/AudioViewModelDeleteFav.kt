/*
 * Invoking it suspends while the audio view model's delete-by-path favourites use case receives
 * the held path strings through persistFavorites.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

internal class AudioViewModelDeleteFav constructor(
    val viewModel: AudioViewModel,
    val favorites: ArrayList<String>
) {

    suspend operator fun invoke() {
        viewModel.deleteFavByPathUseCase.persistFavorites(favorites)
    }
}
