/*
 * Streams one Dropbox file revision into a local file, reporting whole-percent progress, then asks
 * the media scanner to index it. Returns SuccessResult with the file, or FailureResult on Dropbox
 * or I/O errors.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.FileMetadata
import android.content.Context
import android.media.MediaScannerConnection
import com.dropbox.core.DbxException
import dropbox.auth.FailureResult
import dropbox.auth.OperationResult
import dropbox.auth.SuccessResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun downloadFile(
    file: File,
    context: Context,
    api: DropboxApiWrapper,
    request: FileMetadata,
    onProgress: (Int) -> Unit
): dropbox.auth.AuthResult {
    return try {
        // With a null client the chain yields null, so nothing is read. FileOutputStream has still
        // created or truncated the file, and the code goes on to scan and return it.
        FileOutputStream(file).use { outputStream ->
            api.client?.files()?.download(request.pathLower, request.rev)
                ?.inputStream?.use { inputStream ->
                    val buffer = ByteArray(16384) // 16 KiB buffer
                    var downloadedBytes = 0L
                    var bytesRead: Int
                    // Because this starts at 0, 0% is never reported; the first callback comes
                    // when the truncated percentage reaches 1.
                    var lastNotifiedProgress = 0

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        downloadedBytes += bytesRead

                        // The percentage is bytes written so far over the size in the metadata,
                        // truncated: 8192 of 20000 bytes gives 40.96, which is reported as 40.
                        val progress = (downloadedBytes.toDouble() / request.size * 100).toInt()

                        // Notify only if progress changes by at least 1%
                        if (progress != lastNotifiedProgress) {
                            onProgress(progress)
                            lastNotifiedProgress = progress
                        }
                    }
                }
        }

        // Scan the file so it shows up in MediaStore
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            null,
            null
        )

        SuccessResult(file)
    } catch (e: DbxException) {
        FailureResult(e)
    } catch (e: IOException) {
        FailureResult(e)
    }
}
