/*
 * Copies the content behind a Uri into the activity's private files directory under its display
 * name, then reports the copy's name, path, size and modification time. The IO work runs in an
 * async child on Dispatchers.IO, and its awaited JSON result goes to notifyFileInfo. A file
 * already present under that name is reused, not copied again. handlerViaRealPath adapts this to a
 * path-only callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.activity.FileInfoNotifier as ContextExtensionsKt
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

private suspend fun CoroutineScope.handlerViaRealPathStep(uri: Uri?, activity: Activity, callback: (String, String, Long, Long) -> Unit) {


    try {
        async(Dispatchers.IO) {

            // A null uri makes the deferred yield null, so the let below is skipped and callback
            // never runs.
            if (uri == null) return@async null
            val fileObject = JSONObject()

            try {
                val cursor: Cursor = activity.contentResolver.query(uri, null, null, null, null)!!
                val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val myMime = MimeTypeMap.getSingleton()
                val newExt: String? = myMime.getExtensionFromMimeType(activity.contentResolver.getType(uri))
                cursor.moveToFirst()
                var newName: String = cursor.getString(nameIndex)!!
                // A display name ending in a dot, such as "photo.", gets the extension mapped from
                // the MIME type, giving "photo.jpg" for image/jpeg.
                if (newName.endsWith(".")) newName += newExt

                val baseDir = activity.filesDir
                // Only the last segment of the name is kept, and the check below rejects any
                // result not directly inside filesDir.
                val file = File(baseDir, File(newName).name)
                if (file.canonicalFile.parentFile != baseDir.canonicalFile) {
                    throw SecurityException("Invalid file name: $newName")
                }
                if (file.exists() == false) {
                    try {
                        val inputStream = activity.contentResolver.openInputStream(uri)!!
                        val outputStream = FileOutputStream(file)
                        // max 1mb buffer; available() may report 0 for content streams
                        val bufferSize: Int = minOf(inputStream.available(), 1 * 1024 * 1024)
                            .let { if (it > 0) it else DEFAULT_BUFFER_SIZE }
                        val buffer = ByteArray(bufferSize)
                        if (bufferSize > 0) {
                            var byteCount: Int = inputStream.read(buffer)
                            while (byteCount != -1) {
                                outputStream.write(buffer, 0, byteCount)
                                byteCount = inputStream.read(buffer)
                            }
                        }
                        inputStream.close()
                        outputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A partial copy is removed and the cursor closed before the rethrow
                        // reaches the outer catch.
                        file.delete()
                        cursor.close()
                        throw e
                    }
                }

                fileObject.put("Name", file.name)
                fileObject.put("Path", file.absolutePath)
                fileObject.put("Size", file.length())
                fileObject.put("Date", file.lastModified())
                cursor.close()
            } catch (e: Exception) {
                // After a failure, fileObject holds only the keys added so far, possibly none, and
                // is still returned and passed on.
                e.printStackTrace()
            }

            return@async fileObject
        }.await()?.let {

            fileObject ->

            ContextExtensionsKt.notifyFileInfo(fileObject, callback)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The same step for callers that want only the path of the copied file. */
suspend fun CoroutineScope.handlerViaRealPath(uri: Uri?, activity: Activity, callback: (String?) -> Unit) =
    handlerViaRealPathStep(uri, activity) { _, path, _, _ -> callback(path) }
