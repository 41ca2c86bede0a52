package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.lifecycle.G_2

/**
 * Turns the boolean from createFolder into a Result, so a false return becomes a failure with a
 * generic message.
 */
internal suspend fun createFolderAndReport(viewModel: DropBoxViewModel, parentPath: String, folderName: String, resultLiveData: G_2) {
    val created: Boolean = viewModel.createApiClient().createFolder(parentPath, folderName)
    if (created) {
        resultLiveData.i(Result.success(Unit))
    } else {
        resultLiveData.i(Result.failure(Exception("Error creating folder")))
    }
}
