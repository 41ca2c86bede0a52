/*
 * Invoking it hands the held recent-file entries as one list to the view model's insert-recent use
 * case.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import app.model.RecentFile

internal class AudioViewModelInsertRecent constructor(
    val viewModel: AudioViewModel,
    val audios: List<RecentFile>
) {
    suspend operator fun invoke() {
        viewModel.insertRecentUseCase.invoke(audios)
    }
}
