/*
 * Invokes the view model's insertSafeUseCase once with the given SafeFolder list, and run suspends
 * until that use case returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder

class InsertSafeFolderTask(
    private val viewModel: StorageViewModel,
    private val folders: List<SafeFolder>
) {
    suspend fun run() {
        viewModel.insertSafeUseCase(folders)
    }
}
