/*
 * Uploads a local file into a Dropbox folder on the IO dispatcher under its own name, overwriting
 * any remote file with that name. The input stream is closed by use after the upload, and Dropbox
 * or IO failures are logged and returned as FileMetadataOutcome.Error.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.util.Log

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.WriteMode

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadFileFromFile(
    localFile: File,
    client: DropboxApiWrapper,
    remoteFolderPath: String
): FileMetadataOutcome {
    return withContext(Dispatchers.IO) {
        // Folder /Docs and file a.txt give the remote path /Docs/a.txt; a folder that ends in a
        // slash would yield a double slash.
        val fileName = localFile.name
        try {
            FileInputStream(localFile).use { inputStream ->
                // A null client yields null here, which is reported as an error.
                val metadata = client.client?.files()
                    ?.uploadBuilder("$remoteFolderPath/$fileName")
                    ?.withMode(WriteMode.OVERWRITE)
                    ?.uploadAndFinish(inputStream)
                    ?: return@use FileMetadataOutcome.Error(DbxException("Dropbox client is not available"))
                Log.i("uploadFileFunction:", "$metadata")
                FileMetadataOutcome.Success(metadata)
            }
        }catch (dbxException: DbxException){
            Log.e("uploadFileFunction:", "DbxException $dbxException")
            FileMetadataOutcome.Error(exception = dbxException)
        }catch (ioException: IOException){
            Log.e("uploadFileFunction:", "IOException $ioException")
            FileMetadataOutcome.Error(exception = ioException)
        }
    }
}
