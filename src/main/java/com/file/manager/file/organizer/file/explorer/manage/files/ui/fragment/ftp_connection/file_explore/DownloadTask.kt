/*
 * Downloads a remote path into the supplied counting stream through the active connection's client
 * and returns whether it succeeded.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context
import com.melvalio.example.ftp_client.core.helper.CountingOutputStream

class DownloadTask(
    private val viewModel: ExploreViewModel,
    private val context: Context,
    private val remotePath: String,
    private val outputStream: CountingOutputStream
) {
    suspend operator fun invoke(): Boolean {
        // False results when there is no connection, no store or client, or a thrown exception,
        // which is also emitted; the stream is neither closed nor flushed here.
        return viewModel.connection.value?.let { connection ->
            try {
                (viewModel.stateStore)?.getClient(connection, context)?.download(
                    remotePath,
                    outputStream
                )
            } catch (e: Exception) {
                viewModel.events.emit(e)
                false
            }
        } ?: false
    }
}
