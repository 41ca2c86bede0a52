/*
 * Opens a remote file by making sure a local copy sits in the app's files directory and passing
 * its absolute path to the callback. A copy that is already there is reused without downloading.
 * Any exception, whether from an escaping name or a failed download, ends in openFileFallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.explorer.ExploreCallback
import app.model.ServerFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.downloading_file.DownloadingFileDialog
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun ConnectionExploreFragment.viewOrShareFile(
    fileItem: ServerFile,
    callback: ExploreCallback,
    downloadDialogRef: Ref.ObjectRef<DownloadingFileDialog?>,
){
    try {
        withContext(Dispatchers.Main) {
            showDownloadDialog(downloadDialogRef)
        }
        val baseDir = requireContext().filesDir
        val tempLocalFile =
            File(baseDir, fileItem.name)
        // A name such as "../x" canonicalizes outside filesDir and is rejected before any file is
        // created or downloaded.
        requireInsideDir(baseDir, tempLocalFile)
        if (!tempLocalFile.exists()) {
            withContext(Dispatchers.IO) {
                downloadToFile(
                    tempLocalFile = tempLocalFile,
                    fragment = this@viewOrShareFile,
                    fileItem = fileItem,
                    downloadDialogRef = downloadDialogRef,
                    callback = callback,
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissDownloadDialog(downloadDialogRef)
            }
            val filePath: String = tempLocalFile.absolutePath
            callback.invoke(filePath)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            openFileFallback(downloadDialogRef)
        }
    }
}

/**
 * Canonical paths resolve dot segments and symlinks; the trailing separator stops a sibling such
 * as "filesDir2" from passing, and filesDir itself also fails.
 */
private fun requireInsideDir(baseDir: File, file: File) {
    val basePath = baseDir.canonicalPath
    val targetPath = file.canonicalPath
    if (!targetPath.startsWith(basePath + File.separator)) {
        throw IOException("File name resolves outside of the target directory")
    }
}
