package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import models.DropboxEntry
import com.dropbox.core.DbxException

/**
 * Either the listed entries or the DbxException that ended the listing.
 */
internal sealed class ListResult {
    data class Success(val result: List<DropboxEntry>) : ListResult()
    data class Failure(val exception: DbxException) : ListResult()
}
