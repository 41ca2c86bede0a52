/*
 * Invoking it asks the audio view model's file repository to load files of the one file type given
 * at construction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

internal class AudioViewModelLoadData constructor(
    val viewModel: AudioViewModel,
    val type: FileType
) {

    suspend operator fun invoke() {
        viewModel.fileRepository.loadFiles(type)
    }
}
