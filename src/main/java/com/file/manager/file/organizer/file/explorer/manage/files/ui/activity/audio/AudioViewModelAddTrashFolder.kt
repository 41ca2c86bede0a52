/*
 * Invoking it suspends while the audio view model's trash use case inserts the held trash entries
 * as one list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash

internal class AudioViewModelAddTrashFolder constructor(
    val viewModel: AudioViewModel,
    val trashFolders: List<Trash>
) {

    suspend operator fun invoke() {
        viewModel.insertTrashUseCase.insertTrash(trashFolders)
    }
}
