/*
 * Uploads the given stream under the given remote name through the active connection's client,
 * returning false when there is no connection or client.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.content.Context
import java.io.InputStream

class UploadTask(
    private val viewModel: ExploreViewModel,
    private val context: Context,
    private val remoteName: String,
    private val inputStream: InputStream
) {
    suspend operator fun invoke(): Boolean {
        return viewModel.connection.value?.let { connection ->
            viewModel.stateStore?.getClient(connection, context)?.upload(remoteName, inputStream)
        } ?: false
    }
}
