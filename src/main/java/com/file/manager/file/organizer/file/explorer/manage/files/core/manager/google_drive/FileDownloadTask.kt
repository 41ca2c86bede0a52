/*
 * Writes one Drive file into a local directory as a Callable. Names whose canonical path would
 * fall outside the directory, or be the directory itself, are refused. The four Google Workspace
 * types listed are exported through DriveServiceHelper.exportFile. Every other type is downloaded
 * as raw media through the helper's drive client.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive

import com.google.api.services.drive.model.File
import kotlinx.coroutines.runBlocking
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable

class FileDownloadTask(
    private val directory: String,
    private val file: File,

    private val client: DriveServiceHelper,

    ) : Callable<Unit> {

    @Throws(IOException::class)
    override fun call() {
        val name = file.name
        val target = java.io.File(directory, name)
        val base = java.io.File(directory, ".").canonicalFile
        val resolved = target.canonicalFile
        // A name of ".." or "../x" resolves outside base and throws. A name of "." resolves to
        // base itself and also throws.
        if (resolved == base || !resolved.toPath().startsWith(base.toPath())) {
            throw IOException("Invalid file name: $name")
        }

        // The empty file is made before any request, so a failed download or export leaves it
        // behind.
        if (!target.exists())
            target.createNewFile()

        if (!setOf(
                "application/vnd.google-apps.document",
                "application/vnd.google-apps.spreadsheet",
                "application/vnd.google-apps.presentation",
                "application/vnd.google-apps.drawing",
            ).contains(file.mimeType)
        ) {
            val outputStream = FileOutputStream(target)
            client.drive.files().get(file.id).executeMediaAndDownloadTo(outputStream)
            outputStream.close()
            return
        }

        // Google Workspace files are exported instead of downloaded
        val fileId = file.id
        // The export is requested in the file's own Workspace MIME type.
        val mimeType = file.mimeType

        // call() runs off the main thread, so it waits here until the export is written.
        val inputStream = runBlocking { client.exportFile(fileId, mimeType) }
        FileOutputStream(target).use { inputStream.copyTo(it) }
    }
}
