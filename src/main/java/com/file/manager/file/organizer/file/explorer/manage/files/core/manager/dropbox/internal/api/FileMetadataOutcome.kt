/*
 * Per-file result: Dropbox file metadata on success, or the exception that ended the operation.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.FileMetadata as DownloadRequest

sealed class FileMetadataOutcome {
    data class Success(val fileMetadata: DownloadRequest) : FileMetadataOutcome()
    data class Error(val exception: Exception) : FileMetadataOutcome()
}
