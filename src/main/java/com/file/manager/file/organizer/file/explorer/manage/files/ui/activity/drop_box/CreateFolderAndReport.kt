/*
 * Creates a folder through a freshly created API client and posts success or failure to the
 * LiveData as a Result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import androidx.lifecycle.MutableLiveData

internal suspend fun createFolderAndReport(viewModel: DropBoxViewModel, parentPath: String, folderName: String, resultLiveData: MutableLiveData<Result<Unit>>) {
    val created: Boolean = viewModel.createApiClient().createFolder(parentPath, folderName)
    if (created) {
        // postValue lets this run off the main thread.
        resultLiveData.postValue(Result.success(Unit))
    } else {
        resultLiveData.postValue(Result.failure(Exception("Error creating folder")))
    }
}
