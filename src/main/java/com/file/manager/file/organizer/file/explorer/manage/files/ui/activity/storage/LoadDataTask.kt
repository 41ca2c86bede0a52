/*
 * Asks the view model's fileRepository to load files of one FileType, with run suspending until
 * loadFiles returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType

class LoadDataTask(
    private val viewModel: StorageViewModel,
    private val fileType: FileType
) {
    suspend fun run() {
        viewModel.fileRepository.loadFiles(fileType)
    }
}
