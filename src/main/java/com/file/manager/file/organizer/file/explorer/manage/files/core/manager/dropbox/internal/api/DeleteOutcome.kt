/*
 * Result of a Dropbox delete: the SDK's DeleteResult on success, or the DbxException that stopped
 * it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.DeleteResult

sealed class DeleteOutcome {
    data class Success(val deletedResult: DeleteResult) : DeleteOutcome()
    data class Error(val exception: DbxException) : DeleteOutcome()
}
