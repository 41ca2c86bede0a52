/*
 * Moves a file or folder into an app-specific external folder named ".FileManager" and describes
 * the move with a SafeFolder record. The record goes to the caller's onComplete callback. hideData
 * picks a destination name that avoids a single collision, then runs hideFolder or hideFile on the
 * IO dispatcher. For a single file it first classifies the file type. restoreItem builds
 * FileDirItem descriptors and hands them to copyItem. copyFile streams bytes in fixed chunks and
 * reports cumulative progress.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder

import app.activity.copyItem
import app.activity.getAvailableFile
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import app.ui.helpers.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import file.model.FileDirItem
import kotlin.Function2 as ProgressCallback
import androidx.documentfile.provider.DocumentFile as DocumentHandle
import app.splash.SplashConsentCallback
import app.util.FileTypes
import utils.FileNameUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Manages the hiding and restoring of individual files and folders into or from the secure storage.
 */
class SafeFolderManager(val context: FragmentActivity) {


    suspend fun hideData(
        path: String,
        onProgress: ProgressCallback<Double, Long, Unit>,
        onComplete: suspend (SafeFolder) -> Unit
    ) {
        val file = File(path)
        // A path that is neither a directory nor a regular file, such as a missing path, falls
        // through both branches and does nothing, and onComplete is never called.
        if (file.isDirectory) {
            val folderPath = context.getExternalFilesDir(".FileManager")?.path.toString()

            val hideFolder = File(folderPath)
            if (!hideFolder.exists())
                hideFolder.mkdir()

            var newPathFile = File(folderPath + "/" + file.name)
            // If the name is already taken, the name gets a prefix of the current millisecond
            // count and an underscore, so a.txt becomes that number, then "_a.txt". Only this one
            // collision is checked.
            if (newPathFile.exists()) {
                newPathFile =
                    File(folderPath + "/" + System.currentTimeMillis().toString() + "_" + file.name)
            }

            val finalNewPathFile = newPathFile
            withContext(Dispatchers.IO) {
                hideFolder(file, finalNewPathFile, this@SafeFolderManager, onProgress, { _, _ -> })
            }

            val safeFolder = SafeFolder(
                oldPath = file.absolutePath, newPath = newPathFile.absolutePath,
                type = FileType.FOLDER
            )
            // In the folder branch, onComplete runs here after hideFolder returns, with the
            // original and destination absolute paths.
            onComplete(safeFolder)

        } else if (file.isFile) {
            val folderPath = context.getExternalFilesDir(".FileManager")?.path.toString()

            val hideFolder = File(folderPath)
            if (!hideFolder.exists())
                hideFolder.mkdir()

            var newPath = File(folderPath + "/" + file.name)
            if (newPath.exists()) {
                newPath =
                    File(folderPath + "/" + System.currentTimeMillis().toString() + "_" + file.name)
            }

            // The first matching check wins, so a path that matches several categories gets the
            // earliest type in this list, and OTHER only when none match.
            val type = when {
                FileTypes.isImage(path) -> FileType.IMAGE
                FileTypes.isVideo(path) -> FileType.VIDEO
                FileTypes.isAudio(path) -> FileType.AUDIO
                FileTypes.isDocument(path) -> FileType.DOCUMENT
                FileTypes.isArchive(path) -> FileType.ARCHIVE
                FileTypes.isApk(path) -> FileType.APK
                else -> FileType.OTHER
            }

            val finalNewPath = newPath
            withContext(Dispatchers.IO) {
                // Unlike the folder branch, onComplete is passed into hideFile instead of being
                // called here, so when it runs depends on hideFile.
                hideFile(
                    srcDir = finalNewPath,
                    newFile = file,
                    safeFolderManager = this@SafeFolderManager,
                    onUpdateTaskListener = onProgress,
                    onTaskCompletedListener = onComplete,
                    fileType = type
                )
            }
        }
    }

    /**
     * Uses standard file copying to restore an item from the safe folder.
     */
    fun restoreItem(
        hiddenFile: SafeFolder,
        restoredItem: File,
        isDirectory: Boolean,
        callback: () -> Unit
    ) {
        val file = File(hiddenFile.newPath)
        val hashMap = LinkedHashMap<String, DocumentHandle?>()
        var sourceFile = FileDirItem(
            restoredItem.absolutePath, FileTypes.getFileName(restoredItem.absolutePath), isDirectory
        )

        // When the restore path needs extra access, the descriptor is rebuilt from the path, name
        // and directory flag returned by getAvailableFile.
        if (PermissionUtils.needsPathAccess(context, sourceFile.path)) {
            val sourceFileRaw = getAvailableFile(context, File(sourceFile.path))

            sourceFile = FileDirItem(
                sourceFileRaw.path,
                sourceFileRaw.name, sourceFileRaw.isDirectory
            )
        }

        // The descriptor uses the hidden file's location but takes its name from restoredItem.
        val targetFile =
            FileDirItem(file.absolutePath, FileNameUtils.getFileName(restoredItem), isDirectory)
        // The map starts empty on every call.
        copyItem(context, targetFile, sourceFile, hashMap, callback)
    }

    /**
     * No file is moved here. The call only passes the record to onComplete.
     */
    suspend fun recoverData(
        safeFolder: SafeFolder,
        onComplete: suspend (SafeFolder) -> Unit
    ) {
        onComplete.invoke(safeFolder)
    }

    companion object {

        // Copies a file with progress reported through onProgress
        fun copyFile(
            safeFolderManager: SafeFolderManager,
            sourceFile: File,
            outputFile: File,
            onProgress: SplashConsentCallback?
        ) {
            // Define a buffer for copying files
            val buffer = ByteArray(1024)
            var progress = 0L
            // The total size is read once before copying, and each progress call passes it
            // unchanged.
            val fileSize = sourceFile.length()  // Get the size of the source file

            // Open input and output streams for copying
            BufferedInputStream(FileInputStream(sourceFile)).use { input ->
                BufferedOutputStream(FileOutputStream(outputFile)).use { output ->
                    var bytesRead: Int
                    // Reading stops when read returns -1 at end of stream. An empty source writes
                    // an empty output and never calls onProgress.
                    while (input.read(buffer).also { bytesRead = it } > 0) {
                        output.write(buffer, 0, bytesRead)
                        // progress is cumulative. For a 2500-byte file and full 1024-byte reads,
                        // onProgress gets (1024, 2500), then (2048, 2500), then (2500, 2500).
                        progress += bytesRead
                        // Report progress
                        onProgress?.invoke(progress.toDouble(), fileSize)
                    }
                }
            }
        }
    }
}
