/*
 * Moves files and folders into a trash directory under the app's external files dir and back
 * again, and reports finished moves as Trash records. Trashing copies a file chunk by chunk with
 * progress callbacks, then deletes the original through ApplicationUtils.deleteFile or, below
 * Android R where document access is needed, through PermissionUtils.deleteFileDirItem. Folders
 * are walked recursively the same way and the source folder is deleted last. Restoring copies from
 * the trash path back to the original path, choosing a new name when one is taken, then deletes
 * the trash copy and refreshes the media store or calls processPaths. Blocking I/O runs on
 * Dispatchers.IO, and isActive checks stop further work after cancellation.
 */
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
import utils.FileNameUtils
import app.util.FileTypes
import notification2.TrashResultCallback as ProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.isActive
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import app.util.FileTypes as RemoteConfigLoader
import consent.FileIcons
import app.ui.helpers.processPaths
import kotlinx.coroutines.launch
import app.core.AppConstants
import java.io.InputStream

class TrashManager(val context: FragmentActivity) {
    private val activity: FragmentActivity get() = context

    /**
     * Trashes into trashDir without producing any Trash record: both branches pass no-op
     * callbacks, and a single file is always typed OTHER.
     */
    suspend fun trashData(
        source: File,
        trashDir: File,
        onProgress: (progress: Double, max: Long) -> Unit
    ) {
        if (source.isDirectory) {
            trashFolder(source, trashDir, onProgress) {}
        } else {
            trashFile(File(trashDir, source.name), source, onProgress, {}, FileType.OTHER)
        }
    }

    /**
     * Copies oldFile to newFile and deletes oldFile only after the copy loop has finished without
     * throwing; scanfile gets the Trash record from the delete call's completion callback. If
     * newFile already exists, nothing is copied or deleted and scanfile is never called.
     */
    suspend fun trashFile(
        newFile: File,
        oldFile: File,
        onProgress: (progress: Double, max: Long) -> Unit,
        scanfile: suspend (Trash) -> Unit,
        fileType: FileType
    ) {
        withContext(Dispatchers.IO) {
            // skip the work once the coroutine is no longer active
            if (this.isActive) {
                // Copies only into a free name; trashData picks one before calling.
                if (newFile.exists().not()) {

                    val oldFileIn: InputStream = FileInputStream(oldFile)
                    var oldFileOut: BufferedInputStream = BufferedInputStream(oldFileIn)
                    try {
                        var newFileOut = BufferedOutputStream(
                            FileOutputStream(newFile)
                        )
                        // Example: a 3000-byte file read in full 1024-byte chunks reports progress
                        // 1024, 2048 and 3000, each against max 3000.
                        val buffer = ByteArray(1024)
                        var readLen = 0L
                        var copied = 0L
                        val max = oldFile.length()
                        // use closes the output stream, which flushes the buffered bytes, before
                        // the original is deleted.
                        newFileOut.use { out ->
                            while (oldFileOut.read(buffer).also { readLen = it.toLong() } > 0) {
                                out.write(buffer, 0, readLen.toInt())
                                copied += readLen
                                onProgress(copied.toDouble(), max) // write progress
                            }
                        }
                        oldFileOut.close() // Now it is safe to close old streams
                        // On Android R and later the original goes through
                        // ApplicationUtils.deleteFile, and scanfile runs from its completion
                        // callback.
                        if (AppConstants.isAndroidROrLater()) {
                            if (this.isActive) {
                                ApplicationUtils.deleteFile(arrayListOf(oldFile.absolutePath), activity) {
                                    scanfile.invoke(
                                        Trash(
                                            0,
                                            newPath = newFile.absolutePath,
                                            oldPath = oldFile.absolutePath, type = fileType
                                        )
                                    )
                                }
                            }
                        } else {
                            // Below Android R, locations that need document access are deleted
                            // through PermissionUtils, and scanfile is started from its callback
                            // in the activity's lifecycleScope, so it runs under the activity's
                            // lifecycle rather than inside this IO block.
                            if (FileIcons.needsDocumentAccess(activity, oldFile)) {
                                PermissionUtils.deleteFileDirItem(
                                    activity,
                                    FileDirItem(
                                        path = oldFile.absolutePath,
                                        name = oldFile.name
                                    ),
                                    true
                                ) {
                                    activity.lifecycleScope.launch {
                                        scanfile.invoke(
                                            Trash(
                                                0,
                                                newPath = newFile.absolutePath,
                                                oldPath = oldFile.absolutePath, type = fileType
                                            )
                                        )
                                    }
                                }
                            } else {
                                if (this.isActive)
                                {
                                    ApplicationUtils.deleteFile(arrayListOf(oldFile.absolutePath),activity){
                                        scanfile.invoke(
                                            Trash(
                                                0,
                                                newPath = newFile.absolutePath,
                                                oldPath = oldFile.absolutePath, type = fileType
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    } finally {
                        oldFileOut.close() // ensure resources are closed in case of error as well
                    }
                }else{
                    Log.d("TAG", "trashFile: exist")
                }
            }
        }
    }

    /**
     * The coroutine body that passes the Trash record of [newFile], moved there from [oldFile], to
     * [scanfile], as trashFile does once the source is deleted.
     */
    fun scanTrashed(
        scanfile: suspend (Trash) -> Unit,
        newFile: File,
        oldFile: File,
        fileType: FileType
    ): suspend CoroutineScope.() -> Unit = {
        scanfile.invoke(
            Trash(
                0,
                newPath = newFile.absolutePath,
                oldPath = oldFile.absolutePath, type = fileType
            )
        )
    }

    /**
     * Recursively copies the contents of source into desDir/source.name and then deletes source.
     * Nested files get a no-op scanfile and type OTHER, and scanfile itself is only forwarded to
     * nested folders, never invoked here, so no per-item records are produced.
     */
    suspend fun trashFolder(
        source: File,
        desDir: File,
        onProgress: (progress: Double, max: Long) -> Unit,
        scanfile: suspend (Trash) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val files = source.listFiles()
            // An empty or unreadable folder creates no destination folder, yet it is still deleted
            // below.
            if (files != null && files.isNotEmpty()) {
                val newFile = File(desDir.absolutePath, source.name)
                if (!newFile.exists()) {
                    newFile.mkdir()
                }
                // Children are handled before the folder delete, so every child has already been
                // copied and deleted before the folder itself is removed.
                for (file in files) {
                    if (file.isDirectory) {
                        if (this.isActive) {
                            trashFolder(file, newFile, onProgress, scanfile)
                        }
                    } else if (file.isFile) {
                        if (this.isActive) {
                            trashFile(
                                newFile = File(newFile, file.name),
                                oldFile = file,
                                onProgress,
                                scanfile = {}, fileType = FileType.OTHER
                            )
                        }
                    }
                }
            }
            // After cancellation the source is kept, so a partly copied tree still exists at its
            // original place.
            if (!this.isActive) {
                return@withContext
            }
            // The source folder is deleted with no completion callback, using the same version and
            // document-access split as trashFile.
            if (AppConstants.isAndroidROrLater()) {
                ApplicationUtils.deleteFile(
                    arrayListOf(
                        source.absolutePath
                    ), activity, null
                )
            } else {
                if (FileIcons.needsDocumentAccess(activity, source)) {
                    PermissionUtils.deleteFileDirItem(
                        activity,
                        FileDirItem(
                            path = source.absolutePath,
                            name = source.name
                        ),
                        true
                    ) {
                    }
                } else {
                    ApplicationUtils.deleteFile(
                        arrayListOf(
                            source.absolutePath,
                        ), activity, null
                    )
                }
            }
        }
    }

    /**
     * Despite its name, this moves source into desDir/source.name: files are copied and then
     * deleted, subfolders recurse, and source is deleted at the end.
     */
    suspend fun copyFolder(
        source: File,
        desDir: File,
        requestPermissionLauncher: SplashConsentCallback
    ) {
        withContext(Dispatchers.IO) {
            if (!this.isActive) {
                return@withContext
            }
            val files = source.listFiles()
            if (files != null && files.isNotEmpty()) {
                val newFile = File(desDir.absolutePath, source.name)
                if (!newFile.exists()) {
                    newFile.mkdir()
                }
                for (file in files) {
                    if (file.isDirectory) {
                        if (this.isActive) {
                            copyFolder(file, newFile, requestPermissionLauncher)
                        }
                    } else if (file.isFile) {
                        if (this.isActive) {
                            // Checked before copyFile because copyFile skips a target that already
                            // exists; deleting only when there was no earlier file keeps an
                            // original that was not copied.
                            val existed = File(newFile, file.name).exists()
                            copyFile(
                                oldFile = file,
                                desDir = newFile,
                                requestPermissionLauncher = requestPermissionLauncher
                            )
                            // Each copied child is deleted right after its copy, which turns this
                            // copy into a move.
                            if (!existed) {
                                file.delete()
                            }
                            // processPaths receives the destination folder after each copied file.
                            activity.processPaths(
                                arrayListOf(newFile.absolutePath),
                                null
                            )
                        }
                    }
                }
                // File.delete removes only empty directories, so a folder that kept any child
                // stays in place.
                source.delete()
            } else {
                // An empty or unreadable folder is deleted without creating a destination folder.
                source.delete()
            }
        }
    }

    /**
     * Copies oldFile byte for byte into desDir under the same name on the caller's dispatcher;
     * every caller here runs it inside Dispatchers.IO. An existing target is left as it is and
     * nothing is copied, with no signal to the caller.
     */
    suspend fun copyFile(
        oldFile: File,
        desDir: File,
        requestPermissionLauncher: SplashConsentCallback
    ) {

        val newFile = File(desDir.absolutePath, oldFile.name)

        if (newFile.exists().not()) {
            val oldFileIn: InputStream = FileInputStream(oldFile)
            var oldFileOut: BufferedInputStream = BufferedInputStream(oldFileIn)
            try {
                var newFileOut = BufferedOutputStream(
                    FileOutputStream(newFile)
                )
                val buffer = ByteArray(1024)
                var readLen = 0L
                newFileOut.use { out ->
                    while (oldFileOut.read(buffer).also { readLen = it.toLong() } > 0) {
                        out.write(buffer, 0, readLen.toInt())
                    }
                }
                oldFileOut.close() // Now it is safe to close old streams
            } finally {
                oldFileOut.close() // ensure resources are closed in case of error as well
            }
        }else{
            Log.d("TAG", "trashFile: exist")
        }
    }

    /**
     * Moves the trashed file at newPath back to oldPath, then passes the unchanged trash record to
     * scanfile.
     */
    suspend fun recoverFile(
        trash: Trash,
        requestPermissionLauncher: SplashConsentCallback,
        scanfile: suspend (Trash) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val trashFile = File(trash.newPath)
            var orgFile = File(trash.oldPath)
            if (orgFile.exists()) {
                val originalFileType = FileNameUtils.getExtension(orgFile)
                // A taken original name becomes the path without extension, an underscore, the
                // current milliseconds, a dot and the old extension.
                orgFile = File("${RemoteConfigLoader.getPathWithoutExtension(trash.oldPath)}_${System.currentTimeMillis()}.${originalFileType}")
            }
            if (orgFile.parentFile?.exists() == false) {
                orgFile.parentFile?.mkdirs()
            }
            // orgFile is the restored file itself (copyFile would put it inside a folder of that name)
            trashFile.copyTo(orgFile)
            // The trash copy is deleted only after copyTo returns; copyTo throws if the target
            // exists, and in that case the trash copy stays and scanfile is not called.
            trashFile.delete()
            // Lets the media store pick up the restored path; the completion callback ignores its
            // arguments.
            MediaScannerConnection.scanFile(
                activity,
                arrayOf<String>(orgFile.absolutePath),
                null
            ) { path: String?, uri: Uri? -> }
            scanfile.invoke(trash)
        }
    }

    /**
     * Restores a trashed folder into oldPath, merging into a folder that already exists there;
     * nothing happens once the coroutine is inactive.
     */
    suspend fun recoverFolder(
        trash: Trash,
        requestPermissionLauncher: SplashConsentCallback,
        scanfile: suspend (Trash) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            if (this.isActive) {
                val trashFolder = File(trash.newPath)
                var orgFolder = File(trash.oldPath)
                if (!orgFolder.exists()) {
                    // mkdir creates only the last path segment, so it succeeds only when the
                    // parent already exists.
                    orgFolder.mkdir()
                }
                // A file whose name already exists in orgFolder is skipped and stays in the trash
                // folder, and trashFolder.delete then leaves that non-empty folder in place.
                trashFolder.listFiles()?.forEach { child ->
                    if (child.isDirectory) {
                        // Subfolders are moved as whole trees to orgFolder/<name> by copyFolder.
                        copyFolder(child, orgFolder, requestPermissionLauncher)
                    } else if (!File(orgFolder, child.name).exists()) {
                        copyFile(child, orgFolder, requestPermissionLauncher)
                        child.delete()
                    }
                }
                trashFolder.delete()
                // processPaths receives the restored folder before the record is reported.
                activity.processPaths(arrayListOf(orgFolder.absolutePath), null)
                scanfile.invoke(trash)
            }
        }
    }

    /**
     * Does no file work; it only hands the record to scanfile.
     */
    suspend fun recoverData(
        trash: Trash,
        scanfile: suspend (Trash) -> Unit
    ) {
        scanfile.invoke(trash)
    }
    /**
     * Restores through copyItem with FileDirItem descriptions, and completion is reported only
     * through onComplete. file is the original location, and the trash copy is read from
     * trash.newPath.
     */
    fun recoverItem(trash: Trash, file: File, isDirectory: Boolean, onComplete: () -> Unit) {
        val trashPath = trash.newPath
        val file1 = File(trashPath)
        val map = LinkedHashMap<String, androidx.documentfile.provider.DocumentFile?>()
        var sourceItem = FileDirItem(
            file.absolutePath,
            FileTypes.getFileName(file.absolutePath), isDirectory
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
        // The trash copy is described with the trash path but the original file's name; the
        // DocumentFile map starts empty.
        copyItem(
            context, FileDirItem(
                file1.absolutePath, FileNameUtils.getFileName(file), isDirectory
            ), sourceItem, map, onComplete
        )
    }

    /**
     * Moves the file or folder at path into the trash directory and reports it through onTrashed;
     * a path that is neither a file nor a directory does nothing and reports nothing.
     */
    suspend fun trashData(path: String, progressListener: ProgressListener, onTrashed: suspend (Trash) -> Unit) {
        val file = File(path)
        if (file.isDirectory) {
            val externalFilesDir =
                context.getExternalFilesDir(".FileManager/Trash")
            val trashDir = externalFilesDir?.path.toString()
            val file2 = File(trashDir)
            if (!file2.exists()) {
                file2.mkdir()
            }
            // The target path is the trash directory, a '/' and the item's name.
            val targetPath = P2_2.s(trashDir, '/').append(file.name).toString()
            var file3 = File(targetPath)
            // On a clash the name is prefixed with the current milliseconds and an underscore, so
            // a second Pics becomes <trash>/<millis>_Pics.
            if (file3.exists()) {
                file3 = File(
                    P2_2.s(
                        trashDir, '/'
                    ).append(System.currentTimeMillis()).append('_').append(file.name).toString()
                )
            }
            // file3 is a container: trashFolder creates file3/<name> inside it, so trashing folder
            // Pics into a trash without a Pics entry yields Trash/Pics/Pics, the path recorded
            // below.
            if (!file3.exists()) {
                file3.mkdirs()
            }
            // Nested items are not recorded one by one; onTrashed receives only the folder record
            // below.
            val onItemTrashed: suspend (Trash) -> Unit = { }

            withContext(Dispatchers.IO) {
                trashFolder(file, file3, progressListener, onItemTrashed)
            }

            onTrashed.invoke(
                Trash(
                    0,
                    file.absolutePath,
                    File(file3, file.name).absolutePath,
                    FileType.FOLDER
                )
            )
        } else if (file.isFile) {
            // Same trash directory as the folder branch, but file5 is the exact target file rather
            // than a container.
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
            // The first matching test wins, so a path accepted by both isImage and isVideo is
            // typed IMAGE, and anything unmatched is OTHER.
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
                // trashFile itself calls onTrashed with the typed record once the original has
                // been deleted.
                trashFile(
                    file5, file, progressListener,
                    onTrashed, fileType
                )
            }

        }
    }

}
