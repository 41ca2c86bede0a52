/*
 * Renames a Dropbox entry by moving it to a sibling path off the main thread, and wraps the
 * outcome in a RelocationResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renameFile(path: String, newName:String, client: DropboxApiWrapper): RelocationResult {
    return withContext(Dispatchers.IO) {
        try {
            // The renamed entry stays in the same parent folder
            val finalPath = path.substringBeforeLast("/") + "/" + newName
            val result = client.client?.files()?.moveV2(path, finalPath)
            // A null client leaves result null, so !! throws and the catch below returns a
            // RelocationError.
            RelocationResult.RelocationSuccess(result!!)
        } catch (e: Exception) {
            RelocationResult.RelocationError(e)
        }
    }
}
