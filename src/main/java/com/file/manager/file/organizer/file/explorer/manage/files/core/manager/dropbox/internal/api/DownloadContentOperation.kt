/*
 * Downloads a Dropbox file or a whole folder tree into a local folder and returns one AuthResult
 * per attempted download. The path's metadata decides the case. A file goes straight to
 * downloadFile. A folder is listed page by page: its files are downloaded, and each subfolder is
 * created locally and handled by a recursive call. A Dropbox or I/O error stops the walk at that
 * level and is added as a failure. Progress is reported only after the walk, by replaying the
 * collected results.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.util.Log

import com.dropbox.core.DbxException

import dropbox.auth.AuthResult
import dropbox.auth.FailureResult
import dropbox.auth.SuccessResult

import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata

import java.io.File
import java.io.IOException

suspend fun downloadContentOperation(
    wrapper: DropboxApiWrapper,
    folderPath: String,
    localFolder: File,
    context: Context,
    progress: (successCount: Int, failureCount: Int, total: Int) -> Unit
): List<AuthResult> {
    val results = mutableListOf<AuthResult>()

    try {
        val metadata = wrapper.client?.files()?.getMetadata(folderPath)
        if (metadata is FileMetadata) {
            val fileDest = File(localFolder, metadata.name)
            results.add(
                downloadFile(fileDest, context, wrapper, metadata) { _ -> }
            )
        } else if (metadata is FolderMetadata) {
            var list = wrapper.client?.files()?.listFolder(folderPath)
            val x = list?.entries?.toMutableList()
            // Listing is paged: each continue call uses the previous cursor and appends its page
            // to x until hasMore is false.
            while (list != null && list.hasMore) {
                list = wrapper.client?.files()?.listFolderContinue(list.cursor)
                list?.entries?.let { x?.addAll(it) }
            }
            if (x != null) {
                for (item in x) {
                    if (item is FileMetadata) {
                        val fileDest = File(localFolder, item.name)

                        results.add(
                            downloadFile(fileDest, context, wrapper, item) { _ -> }
                        )
                    } else if (item is FolderMetadata) {
                        val nextDir = File(localFolder, item.name)
                        if (!nextDir.exists()) nextDir.mkdirs()

                        // The same progress callback is passed down, so each subfolder reports its
                        // own counts before this level reports its merged totals.
                        val nestedResults = downloadContentOperation(wrapper,
                            item.pathLower!!,
                            nextDir,
                            context,
                            progress
                        )
                        results.addAll(nestedResults)
                    }
                }
            }
        } else {
            // A null client also ends here, because null metadata matches neither type.
            results.add(FailureResult(RuntimeException("Unknown metadata type")))
        }
    } catch (e: DbxException) {
        Log.e("DownloadFolderStructWithContent", "catch DBxException: $e")
        results.add(FailureResult(e))
    } catch (e: IOException) {
        Log.e("DownloadFolderStructWithContent", "IOException: $e")
        results.add(FailureResult(e))
    }

    var successCount = 0
    var failureCount = 0
    val total = results.size

    // Example: results Success, Failure, Success give the progress calls (1,0,3), (1,1,3), then
    // (2,1,3).
    results.forEach { result ->
        when (result) {
            is SuccessResult -> {
                successCount++
            }

            is FailureResult -> {
                failureCount++
            }
        }
        progress(successCount, failureCount, total)
    }
    return results
}
