/*
 * Uploads an input stream to the given path through a freshly created API client and reports
 * nothing back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import java.io.InputStream

internal suspend fun uploadFromGoogleDrive(viewModel: DropBoxViewModel, path: String, inputStream: InputStream) {
    val api = viewModel.createApiClient()
    api.uploadFile(
        path = path,
        inputStream = inputStream
    )
}
