/*
 * Lists the first page of a folder as ApiResult and maps a DbxException to GenericErrorResult,
 * returning the shared OperationResult type rather than UploadOutcome.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import dropbox.auth.ApiResult
import dropbox.auth.GenericErrorResult
import dropbox.auth.OperationResult

internal suspend fun listFolders(
    api: DropboxApiWrapper,
    path: String
): OperationResult =
    try {
        api.client?.files()?.listFolder(path)?.let {
            ApiResult(it)
        }!!
    } catch (e: DbxException) {
        GenericErrorResult(
            exception = e
        )
    }
