/*
 * Moves a Dropbox entry from one path to another with moveV2. Returns RelocationSuccess with its
 * result, or RelocationError for any exception, including a missing client.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

internal suspend fun moveFile(
    api: DropboxApiWrapper,
    from: String,
    to: String
): RelocationResult = try {
        api.client?.files()?.moveV2(from, to)?.let {
            RelocationResult.RelocationSuccess(
                metadata = it
            )
        }!!
    } catch (e: Exception) {
        RelocationResult.RelocationError(
            exception = e
        )
    }
