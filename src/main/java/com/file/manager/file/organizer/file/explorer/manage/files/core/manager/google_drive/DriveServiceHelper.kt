package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive

import app.drive.ops.CopyProgressCallback
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriveServiceHelper(
    val drive: Drive,
) {

    // Copies the file into the given parent folder and reports the result on the main thread
    fun copy(
        fileName: String,
        parentId: String,
        fileId: String,
        callback: CopyProgressCallback,
    ) {
        // The blocking execute() runs on IO. The callback gets either the file or the exception,
        // with the other null.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val copiedFile = File()
                copiedFile.name = fileName
                // The copy takes this name and is placed under parentId.
                copiedFile.parents = arrayListOf(parentId)

                val path = drive.files().copy(fileId, copiedFile).execute()
                withContext(Dispatchers.Main) {
                    callback.invoke(path, null)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback.invoke(null, e)
                }
            }
        }
    }

    /**
     * Buffers the whole export in memory, so the returned stream is complete but its size grows
     * with the file.
     */
    suspend fun exportFile(fileId: String, mimeType: String): InputStream {
        return withContext(Dispatchers.IO) {
            val outputStream = ByteArrayOutputStream()
            drive.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)

            return@withContext ByteArrayInputStream(outputStream.toByteArray())
        }
    }

    /**
     * The callback runs on an IO thread, unlike copy(), and only when the export succeeds.
     */
    fun exportFile(fileId: String, mimeType: String, callback: (InputStream) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val inputStream = withContext(Dispatchers.IO) {
                val outputStream = ByteArrayOutputStream()
                drive.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)

                return@withContext ByteArrayInputStream(outputStream.toByteArray())
            }
            callback.invoke(inputStream)
        }
    }
}
