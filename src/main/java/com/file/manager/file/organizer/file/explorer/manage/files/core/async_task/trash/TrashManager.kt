package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash

import androidx.fragment.app.FragmentActivity
import app.activity.copyItem
import app.activity.getAvailableFile
import app.splash.SplashConsentCallback
import app.ui.helpers.PermissionUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.google.android.gms.internal.measurement.P2_2
import file.model.FileDirItem
import fileutils.FileNameUtils
import filetypes.FileTypes
import notification2.ProgressListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Moves items between their original locations and the ".FileManager/Trash" folder in the app's
 * external files directory.
 */
class TrashManager(private val context: FragmentActivity) {
    /**
     * Copies in 1024-byte chunks and reports the running byte total against file1's length. For a
     * 2500-byte file the reports are 1024, 2048 and 2500. use closes both streams even when a read
     * or write throws.
     */
    fun copyFile(file1: File, file2: File, progressCallback: SplashConsentCallback) {
        BufferedInputStream(FileInputStream(file1)).use { inputStream ->
            BufferedOutputStream(FileOutputStream(file2)).use { outputStream ->
                val bArr = ByteArray(1024)
                val length = file1.length()
                var j = 0L

                while (true) {
                    val read = inputStream.read(bArr)
                    if (read <= 0) break
                    outputStream.write(bArr, 0, read)
                    j += read.toLong()
                    progressCallback.invoke(j.toDouble(), length)
                }
            }
        }
    }

    /**
     * Copies the trashed copy at trash.newPath back to the old location file. onComplete is handed
     * to copyItem rather than run here.
     */
    fun recoverItem(trash: Trash, file: File, isDirectory: Boolean, onComplete: () -> Unit) {
        val trashPath = trash.newPath
        val file1 = File(trashPath)
        val map = LinkedHashMap<String, FileDirItem?>()
        var sourceItem = FileDirItem(
            file.absolutePath,
            FileTypes.getFilenameFromPath(file.absolutePath), isDirectory
        )
        // The original location is taken again, so restore under a free name
        if (PermissionUtils.pathExists(context, file.absolutePath)) {
            val file2 = File(sourceItem.path)
            val file3 = getAvailableFile(context, file2)
            sourceItem = FileDirItem(
                file3.path,
                file3.name,
                file3.isDirectory
            )
        }
        copyItem(
            context, FileDirItem(
                file1.absolutePath, FileNameUtils.getFileName(file), isDirectory
            ), sourceItem, map, onComplete
        )
    }

    suspend fun trashData(path: String, progressListener: ProgressListener, onTrashed: suspend (Trash) -> Unit) {
        val file = File(path)
        // A path that is neither a directory nor a file gets no trash entry and no callback.
        if (file.isDirectory) {
            val externalFilesDir =
                context.getExternalFilesDir(".FileManager/Trash")
            val trashDir = externalFilesDir?.path.toString()
            val file2 = File(trashDir)
            if (!file2.exists()) {
                // mkdir creates only this last level.
                file2.mkdir()
            }
            val targetPath = P2_2.s(trashDir, '/').append(file.name).toString()
            var file3 = File(targetPath)
            // On a name clash the trash copy gets a millisecond prefix. With millis 1234, "a.txt"
            // becomes "1234_a.txt".
            if (file3.exists()) {
                file3 = File(
                    P2_2.s(
                        trashDir, '/'
                    ).append(System.currentTimeMillis()).append('_').append(file.name).toString()
                )
            }
            // Per-item results from trashFolder are dropped. The caller gets one FOLDER entry for
            // the whole directory after trashFolder returns.
            val onItemTrashed: suspend (Trash) -> Unit = { }

            withContext(Dispatchers.IO) {
                trashFolder(file, file3, this@TrashManager, progressListener, onItemTrashed)
            }

            onTrashed.invoke(
                Trash(
                    0,
                    file.absolutePath,
                    file3.absolutePath,
                    FileType.FOLDER
                )
            )
        } else if (file.isFile) {
            val trashDir = context.getExternalFilesDir(".FileManager/Trash")?.path.toString()
            val file4 = File(trashDir)
            if (!file4.exists()) {
                file4.mkdir()
            }
            val targetPath = P2_2.s(trashDir, '/').append(file.name).toString()
            var file5 = File(targetPath)
            if (file5.exists()) {
                file5 = File(
                    P2_2.s(
                        trashDir, '/'
                    ).append(System.currentTimeMillis()).append('_').append(file.name).toString()
                )
            }
            // The checks run in this order and the first match wins. A path matching none of them
            // is OTHER.
            val fileType = if (FileTypes.isImage(path)) {
                FileType.IMAGE
            } else if (FileTypes.isVideo(path)) {
                FileType.VIDEO
            } else if (FileTypes.isAudio(path)) {
                FileType.AUDIO
            } else if (FileTypes.isDocument(path)) {
                FileType.DOCUMENT
            } else if (FileTypes.isArchive(path)) {
                FileType.ARCHIVE
            } else {
                if (FileTypes.isApk(path)) {
                    FileType.APK
                } else {
                    FileType.OTHER
                }
            }
            withContext(Dispatchers.IO) {
                // For a single file, onTrashed goes to trashFile, so the entry is reported from
                // there rather than here.
                trashFile(
                    file5, file, this@TrashManager, progressListener,
                    onTrashed, fileType
                )
            }

        }
    }

}
