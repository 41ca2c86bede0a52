/*
 * Uploads a local file or folder tree to Dropbox and returns one outcome per file. A file goes
 * through uploadFileFromFile on the wrapper's I/O dispatcher. A folder is created remotely if
 * missing, and each child is then handled in turn by a new instance of this class. Each instance
 * starts its counters from the totals its caller passes in, so progressCallback sees running
 * totals, and the caller adds the child's outcomes to its own counts.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.util.Log
import com.dropbox.core.DbxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * initialUploaded and initialFailed seed the counters, and totalFiles is only passed through to
 * progressCallback.
 */
internal class DropboxApiWrapperUploadFolder2(
    private val initialUploaded: Int,
    private val initialFailed: Int,
    private val remotePath: String,
    private val localFile: File,
    private val apiWrapper: DropboxApiWrapper,
    private val progressCallback: (Int, Int, Int) -> Unit,
    private val totalFiles: Int
) {
    
    suspend operator fun invoke(): List<FileMetadataOutcome> =
        coroutineScope {
            var uploaded = initialUploaded
            var failed = initialFailed
            val results = mutableListOf<FileMetadataOutcome>()
            var currentRemotePath = remotePath

            try {
                if (!localFile.isDirectory) {
                    // Individual file upload

                    val metadataOutcome =
                        withContext(apiWrapper.ioDispatcher) {
                            uploadFileFromFile(localFile, apiWrapper, currentRemotePath)
                        }
                    when (metadataOutcome) {
                        is FileMetadataOutcome.Success -> uploaded++
                        is FileMetadataOutcome.Error -> failed++
                    }

                    results.add(metadataOutcome)
                } else {
                    // Folder: create on Dropbox and recurse
                    currentRemotePath = "$currentRemotePath/${localFile.name}"

                    // Creation is skipped when the remote folder already exists. Its success or
                    // failure counts toward progress only, since no outcome is added to results
                    // for it.
                    if (!DropboxApiWrapper.folderExists(apiWrapper, currentRemotePath)) {
                        if (localFile.exists()) {
                            val success =
                                apiWrapper.createFolder(remotePath, localFile.name)
                            
                            if (success) uploaded++ else failed++
                        }
                    }

                    // listFiles returns null if the directory can't be read, and then no child is
                    // visited.
                    localFile.listFiles()?.forEach {
                            childFile ->
                        val childResults =
                            withContext(Dispatchers.IO) {
                                with(
                                    DropboxApiWrapperUploadFolder2(
                                        uploaded,
                                        failed,
                                        currentRemotePath,
                                        childFile,
                                        apiWrapper,
                                        progressCallback,
                                        totalFiles
                                    )
                                ) {
                                    invoke()
                                }
                            }
                        results.addAll(childResults)
                        // The child's counters start from these totals but are not returned, so
                        // they are recounted here from its outcomes. For example, with uploaded at
                        // 3 and one successful child file, the child reports 4 and this line also
                        // gives 3 + 1 = 4.
                        uploaded += childResults.count { it is FileMetadataOutcome.Success }
                        failed += childResults.count { it is FileMetadataOutcome.Error }
                    }
                }

                // Reached only without an exception, because the catch branches return without
                // calling progressCallback.
                progressCallback(uploaded, failed, totalFiles)
                return@coroutineScope results
            } catch (e: DbxException) {
                Log.e("UploadDebug", "Dropbox exception", e)
                // Outcomes collected before the throw stay in results, and the exception adds one
                // Error after them.
                failed++
                val errorOutcome = FileMetadataOutcome.Error(e)
                results.add(errorOutcome)
                return@coroutineScope results
            } catch (e: IOException) {
                Log.e("UploadDebug", "IO exception", e)
                failed++
                val errorOutcome = FileMetadataOutcome.Error(e)
                results.add(errorOutcome)
                return@coroutineScope results
            } catch (e: Exception) {
                Log.e("UploadDebug", "General exception", e)
                failed++
                val errorOutcome = FileMetadataOutcome.Error(e)
                results.add(errorOutcome)
                return@coroutineScope results
            }
        }
}
