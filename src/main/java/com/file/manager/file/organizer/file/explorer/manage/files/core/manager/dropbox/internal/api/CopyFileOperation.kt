/*
 * Copies a Dropbox entry between two paths and wraps the copy result, or any thrown exception, in
 * a RelocationOutcome.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

suspend fun copyFileOperation(
    wrapper: DropboxApiWrapper,
    fromPath: String,
    toPath: String
): RelocationOutcome {
    return try {
        val result = wrapper.client?.files()?.copyV2(fromPath, toPath)
        RelocationOutcome.Success(result!!)
    } catch (e: Exception) {
        RelocationOutcome.Error(e)
    }
}
