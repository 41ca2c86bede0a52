/*
 * Wraps a Dropbox v2 client, built once from an optional credential, behind suspend calls that
 * move blocking SDK work onto an I/O dispatcher. The nullable client is the only shared state:
 * several methods read it with !!, so without a credential they throw, while createFolder and
 * folderExists turn that into false. Listing goes through a cold flow that follows page cursors,
 * and downloads write locally only after requireInside checks each target. Folder uploads walk the
 * local tree, create matching remote folders, upload each file with retries through
 * uploadFileAttempt, and push running success and failure counts to a callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.util.Log
import app.dropbox.DownloadStream
import com.dropbox.core.v2.files.FileMetadata as DropboxFile
import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.GetMetadataErrorException
import com.dropbox.core.v2.files.LookupError
import com.dropbox.core.oauth.DbxCredential as Credential
import com.dropbox.core.v2.DbxClientV2 as ClientHolder
import com.dropbox.core.DbxRequestConfig as RequestConfig
import com.dropbox.core.v2.files.FileMetadata as DownloadRequest
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import com.dropbox.core.v2.files.FolderMetadata as DropboxFolderEntry
import com.dropbox.core.v2.files.ListFolderResult
import file.model.FileDirItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlin.io.FileWalkDirection

/**
 * ioDispatcher serves most calls, but download, downloadContent, getInputStream and parts of
 * uploadFolderList switch to Dispatchers.IO directly, so swapping ioDispatcher does not move
 * those.
 */
class DropboxApiWrapper(
    credential: Credential?,
    clientIdentifier: String,
    val ioDispatcher: CoroutineContext = Dispatchers.IO
) {

    /**
     * Stays null when no credential is given; as a public var it can be replaced for every later
     * call.
     */
    var client: ClientHolder? = null

    companion object {
        /**
         * True only for folder metadata: a file at the path, a null client, NOT_FOUND or a general
         * Dropbox error give false, and other lookup errors are rethrown. The
         * GetMetadataErrorException catch must precede the DbxException one, because it is a
         * subclass.
         */
        fun folderExists(wrapper: DropboxApiWrapper, path: String): Boolean {
            try {
                // Attempt to get metadata for the folder path
                val metadata = wrapper.client?.files()?.getMetadata(path)
                return metadata is DropboxFolderEntry
            } catch (e: GetMetadataErrorException) {
                // LookupError.NOT_FOUND means the path points to something that doesn't exist
                if (e.errorValue.pathValue.tag() == LookupError.Tag.NOT_FOUND) {
                    return false
                }
                // Any other lookup error is unexpected for an existence check, so rethrow it.
                throw e
            } catch (e: DbxException) {
                // Handle other general Dropbox exceptions
                Log.e("UploadDebug", "FolderExists: exception", e)
            }
            return false
        }
    }

    init {
        credential?.let {
            // Built from the full credential first; the host override below, when set, replaces it
            // with a client bound to the access token alone.
            client = ClientHolder(RequestConfig(clientIdentifier), credential)
            // The setting dropbox.host (unset: the real service) points the client at another host.
            System.getProperty("dropbox.host")?.let { host -> client = ClientHolder(RequestConfig(clientIdentifier), credential.accessToken, com.dropbox.core.DbxHost(host, host, host, host)) }
        }
    }

    /**
     * Like deleteFile, getCurrentAccount and shareFile, this only moves the call onto ioDispatcher
     * and hands this wrapper to a top-level helper, whose result it returns.
     */
    suspend fun copyFile(fromPath: String, toPath: String) =
        withContext(ioDispatcher) {
            copyFileOperation(this@DropboxApiWrapper, fromPath, toPath)
        }

    /**
     * Joins with File.separator, which is '/' on Android: "/Photos" and "Trips" give
     * "/Photos/Trips". The !! turns a null client or null metadata into an exception, so any
     * failure is logged and reported as false.
     */
    fun createFolder(path: String, name: String): Boolean {
        return try {
            val folderMetadata =
                client?.files()?.createFolderV2(path + File.separator + name)?.metadata

            folderMetadata!!
            true
        } catch (e: Exception) {
            Log.e("DropboxApiWrapperLogs", "createFolder: Exception $e")
            false
        }
    }


    suspend fun deleteFile(path: String) =
        withContext(ioDispatcher) {
            deleteFileOperation(this@DropboxApiWrapper, path)
        }

    /**
     * Downloads the revision described by file into the app cache under its own name, replacing
     * any cached copy, and returns that File.
     */
    suspend fun download(
        context: Context,
        file: DropboxFile
    ) = withContext(Dispatchers.IO) {
        // Throws IOException before any network call when the name resolves to the cache folder
        // itself or outside it.
        val f = requireInside(
            context.cacheDir,
            context.cacheDir.resolve(
                try {
                    file.name
                } catch (e: Exception) {
                    file.name
                }
            )
        )

        val iStream = client!!.files().download(file.pathLower, file.rev).inputStream

        FileOutputStream(f).use { os ->
            iStream.use {
                iStream.copyTo(os)
            }
        }
        f
    }


    /**
     * Mirrors a remote folder into localFolder depth-first and returns a nested list: a File per
     * downloaded file and, for each subfolder, the list from the recursive call.
     */
    suspend fun downloadContent(
        context: Context,
        path: String,
        localFolder: File,
        downloadStream: DownloadStream?
    ): List<Any> = withContext(Dispatchers.IO) {
        val entries = getFilesForFolderFlow(path)
        // Flow.map is lazy; the listing and each download run only when toList collects, one entry
        // at a time in listing order.
        entries.map { entry ->
            when (entry) {
                is DropboxFile -> {
                    // A name such as ".." fails requireInside, and the IOException aborts the
                    // whole call since nothing here catches it.
                    val target = requireInside(localFolder, File(localFolder, entry.name))
                    client!!.files().download(entry.pathLower, entry.rev).inputStream.use { input ->
                        FileOutputStream(target).use { os -> input.copyTo(os) }
                    }
                    target
                }

                is DropboxFolderEntry -> {
                    val childLocalFolder = requireInside(localFolder, File(localFolder, entry.name))
                    childLocalFolder.mkdirs()

                    downloadContent(
                        context,
                        entry.pathLower!!,
                        childLocalFolder,
                        downloadStream
                    )
                }

                else -> {
                    FileMetadataOutcome.Error(
                        UnsupportedOperationException("Unsupported file type: ${entry.javaClass.simpleName}")
                    )
                }
            }
        }
            .toList()
    }


    /**
     * Returns target unchanged when its canonical path lies strictly below base's, otherwise
     * throws. Canonicalising resolves ".." and links, and File.startsWith compares whole segments:
     * with base /data/cache, "a/../b" passes as /data/cache/b, "../x" becomes /data/x and is
     * rejected, and "." equals base and is rejected too.
     */
    private fun requireInside(base: File, target: File): File {
        val canonicalBase = base.canonicalFile
        val canonicalTarget = target.canonicalFile
        if (canonicalTarget == canonicalBase || !canonicalTarget.startsWith(canonicalBase)) {
            throw IOException("Entry resolves outside of ${base.path}: ${target.path}")
        }
        return target
    }

    suspend fun getCurrentAccount() =
        withContext(ioDispatcher) {
            getCurrentAccount(this@DropboxApiWrapper)
        }

    /**
     * Cold flow over a folder's direct children; each collection lists again from the first page.
     * Files and folders are emitted as they are, and any other metadata kind becomes a
     * FolderMetadata from its name and lower-case path (the name when the path is null), so
     * collectors see only those two types.
     */
    fun getFilesForFolderFlow(folderPath: String): Flow<DropboxEntry> = flow {
        var result: ListFolderResult
        try {
            result = client!!.files().listFolder(folderPath)

            while (true) {
                for (entry in result.entries) {
                    emit(
                        if (entry is DownloadRequest)
                            entry
                        else
                            entry as? DropboxFolderEntry ?: DropboxFolderEntry(
                                entry.name,
                                entry.pathLower ?: entry.name
                            )
                    )
                }

                // hasMore plus the page cursor fetches further pages until the last one.
                if (!result.hasMore) break

                result = client!!.files().listFolderContinue(result.cursor)
            }

        } catch (e: DbxException) {
            // A Dropbox error ends the flow normally after logging, so collectors get only entries
            // emitted so far; other exceptions, such as a null client, still propagate.
            Log.e("ListDebug", "list: error: $e")
        }
    }

    suspend fun getInputStream(file: DownloadRequest) =
        withContext(Dispatchers.IO) {
            getInputStream(this@DropboxApiWrapper, file)
        }

    /**
     * Returns only the first page; unlike getFilesForFolderFlow it ignores hasMore, and Dropbox
     * errors reach the caller.
     */
    suspend fun listFolders(path: String) =
        withContext(ioDispatcher) {
            client!!.files().listFolder(path)
        }

    /** The signed-in Dropbox client, under the name the Drive screen reads it by. */
    val clientHolder: ClientHolder? get() = client

    /** The folder's listing as an ApiResult, or a GenericErrorResult when Dropbox refuses it. */
    suspend fun listFolder(path: String) =
        withContext(ioDispatcher) {
            listFolders(this@DropboxApiWrapper, path)
        }

    suspend fun moveFile(fromPath: String, toPath: String) =
        withContext(ioDispatcher) {
            moveFile(this@DropboxApiWrapper, fromPath, toPath)
        }

    /**
     * Keeps the parent and swaps the last segment: "/docs/a.txt" with "b.txt" moves to
     * "/docs/b.txt".
     */
    suspend fun renameFile(path: String, newName: String) =
        withContext(ioDispatcher) {
            val folderPath = path.substringBeforeLast('/')
            val newPath = "$folderPath/$newName"

            moveFile(path, newPath)
        }

    suspend fun shareFile(path: String) =
        withContext(ioDispatcher) {
            shareFile(this@DropboxApiWrapper, path)
        }

    suspend fun uploadFile(path: String, inputStream: InputStream) =
        withContext(ioDispatcher) {
            client!!.files().upload(path).uploadAndFinish(inputStream)
        }

    /**
     * Uploads local files and folders into the remote folder given as localPath, reporting
     * (uploaded, failed, total) to callback. Missing items are skipped, folders are recreated
     * remotely and filled recursively, and plain files go straight into localPath.
     */
    suspend fun uploadFolderList(
        pathList: List<FileDirItem>,
        localPath: String,
        callback: (Int, Int, Int) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val files = pathList.map { it }

            // Number of files to upload, counting every file inside the folders
            val totalCount = files.sumOf {
                File(it.path).let { fileItem ->
                    if(fileItem.isDirectory) {
                        var count = 0

                        // A folder with 2 files and a subfolder holding 3 more counts 5; a plain
                        // file counts 1, so [file, that folder] gives 6.
                        fileItem.walk(FileWalkDirection.TOP_DOWN).forEach { file ->
                            if(file.isFile) {
                                count++
                            }
                        }

                        count
                    } else {
                        1
                    }
                }
            }

            var processedCount = 0
            var failedCount = 0
            val uploadedFileCountMap: MutableMap<String, Boolean> = mutableMapOf()

            files.forEach files@ { fileItem ->
                val file = File(fileItem.path)

                if(!file.exists()) {
                    return@files
                }

                val uploaded: List<FileMetadataOutcome>

                if(file.isDirectory) {
                    // The result is ignored, so uploads into the folder are tried even when
                    // creation fails.
                    createFolder(localPath, file.name)

                    uploaded = withContext(Dispatchers.IO) {
                        // Passing the current counts as starting values makes in-folder callbacks
                        // report totals for the whole list.
                        uploadFolder(
                            processedCount,
                            failedCount,
                            remotePath = "$localPath/${file.name}",
                            localPath = file,
                            dropboxWrapper = this@DropboxApiWrapper,
                            callback = { uploadedCount, failedFileCount, total ->
                                callback(uploadedCount, failedFileCount, total)
                            },
                            extra = totalCount
                        )
                    }
                } else {
                    uploaded = listOf(
                        withContext(ioDispatcher) {
                            uploadFileAttempt(
                                localPath = file,
                                dropboxWrapper = this@DropboxApiWrapper,
                                remotePath = localPath
                            )
                        }
                    )
                }

                // uploaded holds every outcome of this item, nested ones included: starting at (2,
                // 0) with a folder of 3 files where one fails, the folder reports up to (4, 1) and
                // these sums also reach (4, 1).
                processedCount += uploaded.count { it is FileMetadataOutcome.Success }
                failedCount += uploaded.count { it is FileMetadataOutcome.Error }
                uploadedFileCountMap[file.absolutePath] =
                    uploaded.all { it is FileMetadataOutcome.Success }

                callback(processedCount, failedCount, totalCount)
            }
        }
    }

    /**
     * Recursively uploads localPath's children into remotePath and returns all outcomes flattened
     * in listing order. The two counts are starting values copied into locals; each child adds its
     * successes and failures and calls callback with extra as the total.
     */
    private suspend fun uploadFolder(
        uploadedFileCount: Int,
        failedFileCount: Int,
        remotePath: String,
        localPath: File,
        dropboxWrapper: DropboxApiWrapper,
        callback: DownloadStream? = null,
        extra: Int
    ): List<FileMetadataOutcome> {
        var fileCount = uploadedFileCount
        var failedFileCountCopy = failedFileCount

        // listFiles returns null for a path that is not a readable directory, and the !! then
        // throws out through uploadFolderList.
        val bulkUploadResult = localPath.listFiles()!!
            .filter { it.exists() }
            .map { file ->
                val result: List<FileMetadataOutcome> =

                    if (file.isDirectory) {
                        createFolder(remotePath, file.name)

                        val uploadResultList =
                            uploadFolder(
                                fileCount,
                                failedFileCountCopy,
                                "$remotePath/${file.name}",
                                file,
                                dropboxWrapper,
                                callback,
                                extra
                            )

                        // Ints pass by value, so the nested call's increments stay there;
                        // recounting its outcome list keeps this level's totals right.
                        fileCount += uploadResultList.count { it is FileMetadataOutcome.Success }
                        failedFileCountCopy += uploadResultList.count { it is FileMetadataOutcome.Error }

                        callback?.invoke(fileCount, failedFileCountCopy, extra)
                        uploadResultList
                    } else {
                        withContext(ioDispatcher) {
                            listOf(
                                uploadFileAttempt(
                                    localPath = file, dropboxWrapper,
                                    remotePath = remotePath
                                )
                            )
                        }.let {
                            fileCount += it.count { it is FileMetadataOutcome.Success }
                            failedFileCountCopy += it.count { it is FileMetadataOutcome.Error }

                            callback?.invoke(fileCount, failedFileCountCopy, extra)
                            it
                        }
                    }
                result
            }.flatten()

        return bulkUploadResult
    }

}

/**
 * Uploads one file to remotePath/name and wraps the metadata in Success. Any exception starts a
 * fresh attempt that reopens the file, with no delay; with the defaults the tenth failure returns
 * Error holding that last exception.
 */
suspend fun uploadFileAttempt(
    localPath: File,
    dropboxWrapper: DropboxApiWrapper,
    remotePath: String,
    attempts: Int = 1,
    maxAttempts: Int = 10
): FileMetadataOutcome = try {
    localPath.inputStream().use { stream ->
        dropboxWrapper.uploadFile("$remotePath/${localPath.name}", stream)
    }.let {
        FileMetadataOutcome.Success(fileMetadata = it)
    }
} catch (e: Exception) {
    if(attempts >= maxAttempts) {
        FileMetadataOutcome.Error(e)
    } else {
        uploadFileAttempt(
            localPath,
            dropboxWrapper,
            remotePath,
            attempts + 1
        )
    }
}
