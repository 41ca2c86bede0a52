package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import app.model.StorageItem

class InsertSafeFolderTask(
    private val viewModel: StorageViewModel,
    private val folders: List<StorageItem>
) {
    /**
     * Runs in the caller's coroutine; no dispatcher switch is made here.
     */
    suspend fun run() {
        viewModel.insertSafeUseCase(folders)
    }
}
