/*
 * Holds safe-folder entries with the audio view model; invoking it suspends while the view model's
 * insert-safe use case receives the held list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

internal class AudioViewModelInsertSafeFolder constructor(
    val viewModel: AudioViewModel,
    val folders: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder>
) {

    /**
     * Folders are handed on with no conversion.
     */
    suspend operator fun invoke() {
        viewModel.insertSafeUseCase.invoke(folders)
    }
}
