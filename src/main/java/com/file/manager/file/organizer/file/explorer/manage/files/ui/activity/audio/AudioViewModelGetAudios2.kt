/*
 * Stores the given audio list as the view model's paths value, which the sort step reads back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio

internal class AudioViewModelGetAudios2 constructor(
    val viewModel: AudioViewModel
) {
    suspend operator fun invoke(value: List<Audio>) {
        viewModel.paths.value = value
    }
}
