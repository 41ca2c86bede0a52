/*
 * Lists the first page of a Dropbox folder, wrapping the listing in UploadOutcome.Success or a
 * DbxException in UploadOutcome.Failure; other exceptions propagate.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException

internal suspend fun getFilesForFolder(
    api: DropboxApiWrapper,
    path: String
): UploadOutcome =
    try {
        api.client?.files()?.listFolder(path)?.let {
            UploadOutcome.Success(
                result = it
            )
        }!!
    } catch (e: DbxException) {
        UploadOutcome.Failure(
            exception = e
        )
    }
