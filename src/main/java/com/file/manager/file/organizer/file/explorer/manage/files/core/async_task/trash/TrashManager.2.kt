package com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.trash

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import androidx.datastore.preferences.protobuf.k0_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.splash.SplashConsentCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import config.RemoteConfigLoader
import consent.FileIcons
import fileutils.FileNameUtils
import app.ui.helpers.PermissionUtils
import helpers.processPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import file.model.FileDirItem
import app.core.AppConstants
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

class TrashManager(private val activity: FragmentActivity) {

    suspend fun trashData(
        source: File,
        trashDir: File,
        onProgress: (progress: Double, max: Long) -> Unit
    ) {
        if (source.isDirectory) {
            trashFolder(source, trashDir, onProgress) {}
        } else {
            // A single file keeps its name inside trashDir. The empty scanfile means no Trash
            // record is passed on from this path.
            trashFile(File(trashDir, source.name), source, onProgress, {}, FileType.OTHER)
        }
    }

    suspend fun trashFile(
        newFile: File,
        oldFile: File,
        onProgress: (progress: Double, max: Long) -> Unit,
        scanfile: suspend (Trash) -> Unit,
        fileType: FileType
    ) {
        withContext(Dispatchers.IO) {
            // skip the work once the coroutine is no longer active
            if (k0_2.H(this)) {
                // An existing file at the destination is never overwritten. Nothing is copied or
                // deleted, and only a log line is written.
                if (newFile.exists().not()) {

                    val oldFileIn: InputStream = FileInputStream(oldFile)
                    var oldFileOut: BufferedInputStream = BufferedInputStream(oldFileIn)
                    try {
                        var newFileOut = BufferedOutputStream(
                            FileOutputStream(newFile)
                        )
                        val buffer = ByteArray(1024)
                        var readLen = 0L
                        var copied = 0L
                        // max is the source length taken before copying, and progress is reported
                        // after every chunk. For a 2500-byte file the calls are (1024, 2500),
                        // (2048, 2500), (2500, 2500). The count is per file, so inside a folder
                        // each file starts again from zero with its own max.
                        val max = oldFile.length()
                        newFileOut.use { out ->
                            while (oldFileOut.read(buffer).also { readLen = it.toLong() } > 0) {
                                out.write(buffer, 0, readLen.toInt())
                                copied += readLen
                                onProgress(copied.toDouble(), max) // write progress
                            }
                        }
                        oldFileOut.close() // Now it is safe to close old streams
                        // The source is deleted only after the copy loop finishes. If a read or
                        // write throws, the original stays where it was.
                        if (AppConstants.isAndroidROrLater()) {
                            if (k0_2.H(this)) {
                                ApplicationUtils.deleteFile(arrayListOf(oldFile.absolutePath), activity) {
                                    scanfile.invoke(
                                        Trash(
                                            0,
                                            newPath = newFile.absolutePath,
                                            oldPath = oldFile.absolutePath, fileType = fileType
                                        )
                                    )
                                }
                            }
                        } else {
                            if (FileIcons.needsDocumentAccess(activity, oldFile)) {
                                PermissionUtils.deleteFileDirItem(
                                    activity,
                                    FileDirItem(
                                        path = oldFile.absolutePath,
                                        name = oldFile.name
                                    ),
                                    true
                                ) {
                                    // The delete callback is not a suspend function, so the
                                    // suspend scanfile is launched in the activity's
                                    // lifecycleScope. It is cancelled if the activity is destroyed
                                    // first.
                                    activity.lifecycleScope.launch {
                                        scanfile.invoke(
                                            Trash(
                                                0,
                                                newPath = newFile.absolutePath,
                                                oldPath = oldFile.absolutePath, fileType = fileType
                                            )
                                        )
                                    }
                                }
                            } else {
                                if (k0_2.H(this))
                                {
                                    ApplicationUtils.deleteFile(arrayListOf(oldFile.absolutePath),activity){
                                        scanfile.invoke(
                                            Trash(
                                                0,
                                                newPath = newFile.absolutePath,
                                                oldPath = oldFile.absolutePath, fileType = fileType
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

    suspend fun trashFolder(
        source: File,
        desDir: File,
        onProgress: (progress: Double, max: Long) -> Unit,
        scanfile: suspend (Trash) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            // listFiles returns null for an unreadable path or a non-directory. In that case, and
            // for an empty folder, nothing is created under desDir, but the deletion of source
            // below still runs.
            val files = source.listFiles()
            if (files != null && files.isNotEmpty()) {
                val newFile = File(desDir.absolutePath, source.name)
                if (!newFile.exists()) {
                    newFile.mkdir()
                }
                for (file in files) {
                    if (file.isDirectory) {
                        if (k0_2.H(this)) {
                            trashFolder(file, newFile, onProgress, scanfile)
                        }
                    } else if (file.isFile) {
                        if (k0_2.H(this)) {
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
            // The source folder is removed only after every child has been copied, so the children
            // exist under desDir first.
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

    suspend fun copyFolder(
        source: File,
        desDir: File,
        requestPermissionLauncher: SplashConsentCallback
    ) {
        withContext(Dispatchers.IO) {
            if (!k0_2.H(this)) {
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
                        if (k0_2.H(this)) {
                            copyFolder(file, newFile, requestPermissionLauncher)
                        }
                    } else if (file.isFile) {
                        if (k0_2.H(this)) {
                            copyFile(
                                oldFile = file,
                                desDir = newFile,
                                requestPermissionLauncher = requestPermissionLauncher
                            )
                            // Each child is deleted right after its copy, which turns this copy
                            // into a move.
                            file.delete()
                            activity.processPaths(
                                arrayListOf(newFile.absolutePath),
                                null
                            )
                        }
                    }
                }
                // java.io.File.delete removes only an empty directory, so this succeeds only when
                // every child was moved out above.
                source.delete()
            } else {
                source.delete()
            }
        }
    }

    suspend fun copyFile(
        oldFile: File,
        desDir: File,
        requestPermissionLauncher: SplashConsentCallback
    ) {

        // This function does not switch dispatchers. It runs on whatever context the caller
        // provides; the callers here are already on Dispatchers.IO.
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
                // This avoids clobbering a file that reappeared at the original path by adding a
                // millisecond timestamp before the extension. For example, a path without
                // extension "/a/photo" with extension "jpg" becomes "/a/photo_<millis>.jpg".
                orgFile = File("${RemoteConfigLoader.getPathWithoutExtension(trash.oldPath)}_${System.currentTimeMillis()}.${originalFileType}")
            }
            if (orgFile.parentFile?.exists() == false) {
                orgFile.parentFile?.mkdirs()
            }
            copyFile(
                oldFile = trashFile,
                desDir = orgFile,
                requestPermissionLauncher = requestPermissionLauncher
            )
            trashFile.delete()
            // The restored path is scanned so the media index picks it up again. The completion
            // callback ignores its result.
            MediaScannerConnection.scanFile(
                activity,
                arrayOf<String>(orgFile.absolutePath),
                null
            ) { path: String?, uri: Uri? -> }
            scanfile.invoke(trash)
        }
    }

    suspend fun recoverFolder(
        trash: Trash,
        requestPermissionLauncher: SplashConsentCallback,
        scanfile: suspend (Trash) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            if (k0_2.H(this)) {
                val trashFolder = File(trash.newPath)
                var orgFolder = File(trash.oldPath)
                if (!orgFolder.exists()) {
                    orgFolder.mkdir()
                }
                copyFolder(trashFolder, orgFolder, requestPermissionLauncher)
                trashFolder.delete()
                activity.processPaths(arrayListOf(orgFolder.absolutePath), null)
                scanfile.invoke(trash)
            }
        }
    }

    /**
     * No file is moved here. The call only passes the record to scanfile.
     */
    suspend fun recoverData(
        trash: Trash,
        scanfile: suspend (Trash) -> Unit
    ) {
        scanfile.invoke(trash)
    }
}
