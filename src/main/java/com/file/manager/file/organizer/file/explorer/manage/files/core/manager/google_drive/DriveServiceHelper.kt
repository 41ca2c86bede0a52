/*
 * Wraps one Drive client with operations for listing folders, copying folder trees, deleting,
 * fetching and exporting files. Blocking methods such as listAllFiles, getOrCreateFolder and
 * copyFolderContents run the request on the caller's thread. copyFolder, deleteItem and
 * getFileTask put work on one shared single-thread executor, so that work runs one task at a time
 * in submission order. copy and the callback form of exportFile start their own coroutine on the
 * IO dispatcher. Folder copies walk the tree through listChildFiles and reuse same-named folders
 * found by getOrCreateFolder.
 */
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
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import drive.tasks.DriveFileCallable
import drive.tasks.DriveFolderTask
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DriveServiceHelper(
    val drive: Drive,
) {
    /**
     * Only an alias for the constructor's client, so code using drive and code using mDriveService
     * send requests through the same Drive instance.
     */
    private val mDriveService: Drive get() = drive

    /**
     * Having one thread means a getFileTask queued after a long run of copyFolder file copies
     * waits until all of them finish.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Follows nextPageToken until Drive returns none, so it gathers every page: the first request
     * goes out with a null token, and a second page is fetched only if the first reply carried a
     * token. The query has no trashed filter, unlike listChildFiles.
     */
    fun listAllFiles(folderId: String): ArrayList<com.google.api.services.drive.model.File> {
        val driveFiles = ArrayList<com.google.api.services.drive.model.File>()
        var pageToken: String? = null
        do {
            val result = mDriveService.files().list()
                .setSpaces("drive")
                .setQ("parents = '${folderId}' ")
                .setFields("nextPageToken, files(id,name,modifiedTime,mimeType,size,webViewLink,fileExtension)")
                .setPageToken(pageToken)
                .execute()
            driveFiles.addAll(result.files)
            pageToken = result.nextPageToken
        } while (pageToken != null)
        return driveFiles
    }

    /**
     * Recreates the origin folder by name inside the destination, then fills it. File copies are
     * only queued on the executor, so true means the tree was walked and the folders exist, not
     * that the file copies are done. Their failures never reach this result.
     */
    fun copyFolder(originFolderId: String, destinationFolderId: String): Boolean {
        try {
            val originFolderName = mDriveService.files().get(originFolderId).execute().name  // Get the name of the original folder
            val subDestinationFolder = getOrCreateFolder(destinationFolderId, originFolderName)

            // Each subfolder recurses with the new folder as its destination, so the subfolder's
            // own name is recreated one level down.
            listChildFiles(originFolderId)?.forEach { file ->
                if (file.mimeType == "application/vnd.google-apps.folder") {
                    // Recursively copy subfolders; copyFolder creates the subfolder itself
                    copyFolder(file.id, subDestinationFolder.id)
                } else {
                    // Copy files
                    Tasks.call(executor, DriveFolderTask(this@DriveServiceHelper, file.id, subDestinationFolder.id))
                }
            }
            return true
        } catch (e: Exception) {
            // Any failed get, list or create ends the walk, but folders and copies made before the
            // failure stay in place.
            return false
        }
    }

    /**
     * Sends one request with no page token, so only the first page of children comes back. Trashed
     * items are left out.
     */
    private fun listChildFiles(folderId: String): List<com.google.api.services.drive.model.File>? {
        val result = mDriveService.files().list()
            .setQ("'$folderId' in parents and trashed = false")
            .setFields("files(id,name,modifiedTime,mimeType,size,fileExtension)")
            .execute()
        return result.files
    }


    /**
     * Returns the first non-trashed folder with this name under the parent, or creates one. A name
     * such as It's is sent in the query as It\'s, while the new folder keeps the unescaped name.
     */
    fun getOrCreateFolder(parentId: String, folderName: String): com.google.api.services.drive.model.File {
        // Quotes and backslashes in the name must be escaped inside a Drive query
        val escapedFolderName = folderName.replace("\\", "\\\\").replace("'", "\\'")
        val query = "mimeType='application/vnd.google-apps.folder' and name = '$escapedFolderName' and trashed = false and '$parentId' in parents"
        val result = mDriveService.files().list().setQ(query).execute()
        return result.files.firstOrNull() ?: run {
            val metadata = com.google.api.services.drive.model.File()
            metadata.setName(folderName)
            metadata.setMimeType("application/vnd.google-apps.folder")
            metadata.setParents(listOf(parentId))
            mDriveService.files().create(metadata).execute()
        }
    }


    /**
     * Copies the children straight into the destination without making a folder for the origin
     * itself. Every copy runs before the next, so true means all of them returned.
     */
    fun copyFolderContents(originFolderId: String, destinationFolderId: String): Boolean {
        try {
            listChildFiles(originFolderId)?.forEach { file ->
                if (file.mimeType == "application/vnd.google-apps.folder") {
                    val subDestinationFolder = getOrCreateFolder(destinationFolderId, file.name)
                    copyFolderContents(file.id, subDestinationFolder.id)
                } else {
                    // The copy keeps the source name and gets the destination as its only parent.
                    val copiedFile = com.google.api.services.drive.model.File().apply {
                        name = file.name
                        parents = listOf(destinationFolderId)
                    }
                    mDriveService.files().copy(file.id, copiedFile).execute()
                }
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    // Deletes the file or folder with this id for good; blocks on the network.
    fun delete(fileId: String) {
        drive.files().delete(fileId).execute()
    }

    // Deletes the file or folder with this id on the shared executor.
    fun deleteItem(fileId: String): Task<Void?> = Tasks.call(executor, Callable<Void?> { drive.files().delete(fileId).execute() })

    /**
     * Shares the executor with the deletes and copies, so this fetch starts only after work queued
     * before it.
     */
    fun getFileTask(fileId: String): Task<com.google.api.services.drive.model.File> {
        return Tasks.call(executor, DriveFileCallable(this, fileId, 1))
    }





    // Copies the file into the given parent folder and reports the result on the main thread
    fun copy(
        fileName: String,
        parentId: String,
        fileId: String,
        callback: CopyProgressCallback,
    ) {
        // A new scope is made for each call. Both outcomes are delivered on the main thread: on
        // success the callback gets the copy and null, on failure null and the exception.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val copiedFile = File()
                copiedFile.name = fileName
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
     * Reads the whole export into memory before returning it as a stream. Errors from the request
     * reach the caller of this suspend function.
     */
    suspend fun exportFile(fileId: String, mimeType: String): InputStream {
        return withContext(Dispatchers.IO) {
            val outputStream = ByteArrayOutputStream()
            drive.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)

            return@withContext ByteArrayInputStream(outputStream.toByteArray())
        }
    }

    /**
     * The callback runs on an IO thread, unlike copy(), and only when the export succeeds; a
     * failed export ends without it.
     */
    fun exportFile(fileId: String, mimeType: String, callback: (InputStream) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val inputStream = try { withContext(Dispatchers.IO) {
                val outputStream = ByteArrayOutputStream()
                drive.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)

                return@withContext ByteArrayInputStream(outputStream.toByteArray())
            } } catch (e: Exception) { return@launch }
            callback.invoke(inputStream)
        }
    }
}
