/*
 * Fetches the next page of a folder listing from the cursor an earlier page returned, wrapping it
 * in UploadOutcome.Success or a DbxException in Failure.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException

internal suspend fun getFilesForFolderContinue(
    api: DropboxApiWrapper,
    cursor: String
): UploadOutcome =
    try {
        api.client?.files()?.listFolderContinue(cursor)?.let {
            UploadOutcome.Success(
                result = it
            )
        }!!
    } catch (e: DbxException) {
        UploadOutcome.Failure(
            exception = e
        )
    }
