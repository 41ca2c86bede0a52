/*
 * Invoking it passes the held path strings, as one list, to the audio view model's
 * delete-recent-by-path use case.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

internal class AudioViewModelDeleteRecent constructor(
    val viewModel: AudioViewModel,
    val recents: ArrayList<String>
) {
    suspend operator fun invoke() {
        viewModel.deleteRecentByPathUseCase.invoke(recents)
    }
}
