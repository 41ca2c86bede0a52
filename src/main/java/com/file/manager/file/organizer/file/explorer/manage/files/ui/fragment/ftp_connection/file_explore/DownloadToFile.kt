/*
 * Streams one remote file from the explorer's current directory into a local file, then reports
 * the local path on the main thread. The view model's download writes through a byte-counting
 * stream, and a false result becomes an IOException for the caller to handle. The dialog reference
 * and callback only pass through to the notify step.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.explorer.ExploreCallback
import app.model.ServerFile
import app.playback.ByteCountListener
import com.melvalio.example.ftp_client.core.helper.CountingOutputStream
import com.melvalio.example.ftp_client.core.providers.File as ProviderFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.downloadToFile(
    tempLocalFile: File,
    fragment: ConnectionExploreFragment,
    fileItem: ServerFile,
    downloadDialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
    callback: ExploreCallback,
) {
    val outputStream =
        CountingOutputStream(
            FileOutputStream(tempLocalFile),
            ByteCountListener(2),
        )

    // The remote path is built from the view model's current directory plus the item's name.
    val filePath = ProviderFile.joinPath(
        fragment.exploreViewModel.currentPath,
        fileItem.name,
    )

    val downloaded = fragment.exploreViewModel.download(
        fragment.requireContext(),
        filePath,
        outputStream,
    )
    // A failed download leaves no file behind, and the caller's catch closes the dialog.
    if (!downloaded) {
        outputStream.close()
        tempLocalFile.delete()
        throw IOException("Download failed: $filePath")
    }

    // If the coroutine was cancelled meanwhile, neither the dialog dismissal nor the callback
    // happens here.
    if (tempLocalFile.exists() && isActive) {
        withContext(Dispatchers.Main) {
            notifyDownloadedFile(downloadDialogRef, callback, tempLocalFile)
        }
    }
}
