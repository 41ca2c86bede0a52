package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException

suspend fun deleteFileOperation(
    wrapper: DropboxApiWrapper,
    path: String
): DeleteOutcome {
    return try {
        // A null client yields null here, which is reported as an error.
        val result = wrapper.client?.files()?.deleteV2(path)
            ?: return DeleteOutcome.Error(DbxException("Dropbox client is not available"))
        DeleteOutcome.Success(result)
    } catch (e: DbxException){
        DeleteOutcome.Error(e)
    }
}
