/*
 * Result of a folder-listing call: the ListFolderResult page on success, or the DbxException
 * Dropbox raised.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.ListFolderResult

sealed class UploadOutcome {
    data class Success(val result: ListFolderResult) : UploadOutcome()
    data class Failure(val exception: DbxException) : UploadOutcome()
}
