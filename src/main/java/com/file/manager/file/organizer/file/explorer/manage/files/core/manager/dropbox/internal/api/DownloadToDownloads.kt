/*
 * Downloads one Dropbox file revision into the device's public Downloads folder and registers it
 * with the media scanner. The folder is created or checked first. The download stream is then
 * copied in 16 KB chunks into a local file with the entry's name. Dropbox and I/O errors come back
 * as a FailureResult, and success returns a SuccessResult holding the local file.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment

import app.model.DropBoxFile

import com.dropbox.core.DbxException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.util.IOUtil

import dropbox.auth.AuthResult
import dropbox.auth.FailureResult
import dropbox.auth.ScanListener
import dropbox.auth.SuccessResult

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun downloadToDownloads(
    entry: DropBoxFile,
    context: Context,
    wrapper: DropboxApiWrapper
): AuthResult {
    return try {
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(downloadDir, entry.name)

        if (!downloadDir.exists()) {
            if (!downloadDir.mkdirs()) {
                // Returns before any file is opened when the Downloads folder cannot be created.
                return FailureResult(RuntimeException("Unable to create directory: $downloadDir"))
            }
        } else if (!downloadDir.isDirectory) {
            return FailureResult(IllegalStateException("Download path is not a directory: $downloadDir"))
        }

        FileOutputStream(file).use { outputStream ->
            wrapper.client?.files()?.download(entry.path, entry.rev)?.let { downloader ->
                try {
                    val input = downloader.inputStream
                    val buffer = ByteArray(16384)
                    // Read failures are reported as network errors; write failures keep their own IOException.
                    while (true) {
                        val read = try {
                            input.read(buffer)
                        } catch (e: IOException) {
                            // Wrapping read errors in NetworkIOException, a DbxException, sends
                            // them to the DbxException catch below.
                            throw NetworkIOException(IOUtil.ReadException(e))
                        }
                        if (read == -1) break
                        outputStream.write(buffer, 0, read)
                    }
                } finally {
                    // The downloader is closed even when reading or writing throws, and use closes
                    // the output file.
                    downloader.close()
                }
            }
        }

        // The scan runs asynchronously, so the file may not be indexed yet when the result is
        // returned.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, ScanListener())

        SuccessResult(file)
    } catch (e: DbxException) {
        FailureResult(e)
    } catch (e: IOException) {
        FailureResult(e)
    }
}
