/*
 * Passes the given Trash records to the view model's insertTrashUseCase in one suspending
 * insertTrash call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

class AddTrashFolderTask(
    private val viewModel: StorageViewModel,
    private val paths: List<com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash>
) {
    suspend fun run() {
        viewModel.insertTrashUseCase.insertTrash(paths)
    }
}
