/*
 * Opens a download stream for the given file revision, or returns null without a client; the
 * caller must close it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.FileMetadata
import java.io.InputStream

internal suspend fun getInputStream(
    api: DropboxApiWrapper,
    request: FileMetadata
): InputStream? {
    return api.client?.files()?.download(request.pathLower, request.rev)?.inputStream
}
