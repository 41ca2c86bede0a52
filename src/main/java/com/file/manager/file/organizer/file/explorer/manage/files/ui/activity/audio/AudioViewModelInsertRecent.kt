package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

internal class AudioViewModelInsertRecent constructor(
    val viewModel: AudioViewModel,
    val audios: List<Audio>
) {
    /**
     * Each instance carries one audios list, fixed when it is constructed.
     */
    suspend operator fun invoke() {
        viewModel.insertRecentUseCase.invoke(audios)
    }
}
