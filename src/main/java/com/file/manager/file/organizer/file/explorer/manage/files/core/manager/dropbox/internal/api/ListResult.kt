/*
 * Wraps the outcome of a Dropbox folder listing, either the returned entries or the Dropbox
 * exception that stopped it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.Metadata as DropboxEntry
import com.dropbox.core.DbxException

sealed class ListResult {
    data class ListSuccess(val result: List<DropboxEntry>) : ListResult()
    data class ListFailure(val exception: DbxException) : ListResult()
}
