/*
 * Uploads the bytes of a caller-supplied stream to Dropbox on the IO dispatcher, overwriting any
 * file at the target path, and wraps the result or any exception as a FileMetadataOutcome.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.WriteMode

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadFileFromStream(
    client: DropboxApiWrapper,
    remoteFolderPath: String,
    inputStream: InputStream
):FileMetadataOutcome {
    return withContext(Dispatchers.IO) {
        try {
            val metadata = client.client?.files()
                ?.uploadBuilder("/$remoteFolderPath")
                ?.withMode(WriteMode.OVERWRITE)
                ?.uploadAndFinish(inputStream)
            FileMetadataOutcome.Success(metadata!!)
        } catch (dbxException: DbxException) {
            FileMetadataOutcome.Error(exception = dbxException)
        } catch (ex: Exception) {
            FileMetadataOutcome.Error(exception = ex)
        }
    }
}
