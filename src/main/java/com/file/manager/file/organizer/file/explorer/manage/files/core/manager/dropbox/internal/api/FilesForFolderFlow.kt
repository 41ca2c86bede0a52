/*
 * Builds a cold flow that pages through a Dropbox folder listing: the first page comes from
 * getFilesForFolder, and later pages from getFilesForFolderContinue using each page's cursor.
 * After every page the cumulative entries are emitted as ListSuccess. Any failed page emits
 * ListFailure and ends the flow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.files.Metadata as DropBoxFileEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun getFilesForFolderFlow(
    api: DropboxApiWrapper,
    path: String
): Flow<ListResult> = flow {

    // One list is shared by every emission, so each ListSuccess holds the same growing instance:
    // after pages of 3 and 2 entries it holds 5.
    val entries = mutableListOf<DropBoxFileEntry>()

    val firstOutcome = withContext(Dispatchers.IO) {
        getFilesForFolder(api, path)
    }

    val firstResult = when (firstOutcome) {
        is UploadOutcome.Success -> firstOutcome.result
        is UploadOutcome.Failure -> {
            emit(ListResult.ListFailure(firstOutcome.exception))
            return@flow
        }
    }

    entries.addAll(firstResult.entries)
    emit(ListResult.ListSuccess(entries))

    var result: ListFolderResult = firstResult

    while (true) {

        // keep fetching while the listing reports more entries
        if (!result.hasMore) break

        val cursor = result.cursor!!

        val nextOutcome = withContext(api.ioDispatcher) {
            getFilesForFolderContinue(api, cursor)
        }

        val nextResult = when (nextOutcome) {
            is UploadOutcome.Success -> nextOutcome.result
            is UploadOutcome.Failure -> {
                emit(ListResult.ListFailure(nextOutcome.exception))
                return@flow
            }
        }

        entries.addAll(nextResult.entries)
        emit(ListResult.ListSuccess(entries))

        result = nextResult
    }
}
