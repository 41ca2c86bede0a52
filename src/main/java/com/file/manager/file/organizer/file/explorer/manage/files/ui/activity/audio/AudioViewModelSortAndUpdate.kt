/*
 * Reads the view model's paths list, sorts it by two saved preference integers, and writes the
 * sorted list back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import app.core.AppPreferences
import app.activity.sortFiles

internal class AudioViewModelSortAndUpdate constructor(
    val viewModel: AudioViewModel
) {
    // Re-sorts the current audio list using the saved sort field and order.
    suspend operator fun invoke() {
        val audio = viewModel.paths.value
        // Both preference keys fall back to 0 when unset.
        val sortBy = AppPreferences.preferences.getInt("AUDIO_SORT_BY", 0)
        val getSortBy = AppPreferences.preferences.getInt("AUDIO_SORT_ORDER", 0)
        // Arguments go as field, list, order.
        val sortAudio = sortFiles(sortBy, audio, getSortBy) as List<Audio>
        viewModel.paths.value = sortAudio
    }
}
