package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore
import app.core.AppConstants
import app.media2.ColumnProjections
import app.media2.MimeTypes
import app.model.InstalledApp
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.io.File

class FileRepository(private val context: Context) {
    private val audios: MutableStateFlow<MutableList<BaseDocumentFile>> =
        MutableStateFlow(mutableListOf())
    private val documents: MutableStateFlow<MutableList<BaseDocumentFile>> =
        MutableStateFlow(mutableListOf())
    private val installedApps: MutableStateFlow<List<BaseDocumentFile>> =
        MutableStateFlow(mutableListOf())
    private val downloads = MutableStateFlow(listOf<InstalledApp>())

    /**
     * Runs the provider query and row reads on the IO dispatcher instead of the caller's thread.
     */
    suspend fun getAudios() = withContext(Dispatchers.IO) {
        val externalContentUri = if (AppConstants.isAndroidQOrLater()) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val newAudios = mutableListOf<BaseDocumentFile>()

        // This condition must match the one used for the folder below, or getColumnIndex returns
        // -1 for the bucket column.
        val columns = ColumnProjections.audioColumns.toMutableList().apply {
            if (AppConstants.isAndroidQOrLater()) {
                add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
            }
        }.toTypedArray()

        // Only rows flagged as music with a non-empty title are returned. No sort order is given,
        // so the provider's default order is used.
        val cursor = context.contentResolver.query(
            externalContentUri,
            columns,
            MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.AudioColumns.TITLE + " != ''",
            null,
            null
        )

        // A null cursor or one with no rows skips the loop, so audios is then set to an empty
        // list.
        cursor?.takeIf { !it.isClosed && it.moveToFirst() }?.apply {
            try {
                do {
                    // The cursor can be closed while rows are being read; stop and keep the rows
                    // collected so far.
                    if (isClosed) break

                    val id = getLong(getColumnIndexOrThrow(MediaStore.Audio.Media._ID))

                    val displayTitle =
                        getString(getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                            ?: getString(getColumnIndex(MediaStore.Audio.Media.TITLE))

                    val path =
                        getString(getColumnIndex(MediaStore.Audio.Media.DATA)) ?: "Unknown"

                    val dateModified =
                        getLong(getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED))

                    val size: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.SIZE))

                    val duration: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.DURATION))

                    val bucketId: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))

                    // This lookup throws if the column is missing; the catch below then ends the
                    // scan, keeping the earlier rows.
                    val albumArtistIndex: Int =
                        getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ARTIST)

                    val albumArtist: String? =
                        if (isNull(albumArtistIndex)) null else getString(albumArtistIndex)

                    val artistId: Long =
                        getLong(getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))

                    val albumIndex: Int =
                        getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM)

                    val album: String? = if (isNull(albumIndex)) null else getString(albumIndex)

                    // BUCKET_DISPLAY_NAME is only in the projection on Q and later. Older versions
                    // use the parent directory name of DATA instead, e.g.
                    // "/storage/emulated/0/Music/a.mp3" gives "Music". Both fall back to "root".
                    val folder = if (AppConstants.isAndroidQOrLater())
                        getString(getColumnIndex(MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME)) ?: "root"
                    else File(path).parentFile?.name ?: "root"

                    val file = Audio(
                        path.fileNameFromPath(),
                        bucketId,
                        albumArtist ?: "Unknown",
                        album ?: "",
                        0,
                        0,
                        durationMs = duration,
                        albumArtistId = artistId,
                        displayName = ""
                    )

                    file.apply {
                        this.fileId = id
                        this.title = displayTitle
                        this.path = path
                        this.size = dateModified
                        this.dateModified = size
                        this.folder = folder
                        this.fileType = FileType.AUDIO
                    }

                    newAudios.add(file)
                } while (moveToNext())
            } catch (e: Exception) {
                // Keep the rows read so far
            }
        }
        cursor?.close()

        // The whole list is replaced on every call, even when it is empty.
        audios.value = newAudios
    }

    suspend fun getDocs() = withContext(Dispatchers.IO) {
        val externalContentUri = MediaStore.Files.getContentUri("external")
        val newDocuments = mutableListOf<BaseDocumentFile>()  // Always create a new list

        val columns = ColumnProjections.documentColumns.toMutableList().apply {
            if (AppConstants.isAndroidQOrLater()) {
                add(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            }
        }.toTypedArray()

        // documentSelection supplies both the WHERE clause and its arguments, so the two always
        // stay paired.
        val (selection, selectionArgs) = MimeTypes.documentSelection
        val cursor = context.contentResolver.query(
            externalContentUri,
            columns,
            selection,
            selectionArgs,
            null
        )

        cursor?.takeIf { !it.isClosed }?.apply {
            var id: Long
            var path: String?
            var dateModified: Long
            var size: Long
            var name: String
            var folder: String?
            var mimeType: String?

            while (true) {
                try {
                    // A fresh cursor starts before the first row, so the first moveToNext lands on
                    // row 0. Reaching the end or finding the cursor closed ends the loop.
                    if (!moveToNext() || isClosed) break

                    path = getString(getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    // Falls back from DISPLAY_NAME to TITLE to "Unknown".
                    name = getString(getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                        ?: getString(getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)) ?: "Unknown"

                    dateModified = getLong(getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                    size = getLong(getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                    id = getLong(getColumnIndexOrThrow(BaseColumns._ID))
                    mimeType = getString(getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))

                    name = name.cleanDisplayName()

                    folder = if (AppConstants.isAndroidQOrLater())
                        getString(getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                            ?: "root"
                    else File(path!!).parentFile?.name ?: "root"

                    val file = Document()

                    file.apply {
                        this.fileId = id
                        this.title = name
                        this.size = dateModified
                        this.dateModified = size
                        this.folder = folder
                        this.path = path
                        this.fileType = FileType.DOCUMENT
                    }

                    // The exact MIME types and the "%.ext" strings both map to the same document
                    // type.
                    val fileType = when (mimeType) {
                        MimeTypes.pdfMimeType,
                        "%.pdf" -> DocumentTypes.PDF

                        MimeTypes.docMimeType,
                        MimeTypes.docxMimeType,
                        "%.doc",
                        "%.docx" -> DocumentTypes.DOCX

                        MimeTypes.xlsMimeType,
                        MimeTypes.xlsxMimeType,
                        "application/excel",
                        "application/x-excel",
                        "application/x-msexcel",
                        "%.xls",
                        "%.xlsx" -> DocumentTypes.XLSX

                        MimeTypes.pptMimeType,
                        MimeTypes.pptxMimeType,
                        "application/x-mspowerpoint",
                        "application/mspowerpoint",
                        "application/powerpoint",
                        "%.ppt",
                        "%.pptx" -> DocumentTypes.PPTX

                        MimeTypes.txtMimeType,
                        "%.txt" -> DocumentTypes.TXT

                        else -> null
                    }

                    // Unmatched MIME types leave docType at the default set by Document.
                    if (fileType != null) file.docType = fileType

                    newDocuments.add(file)
                } catch (e: Exception) {
                    // Any failure stops the whole scan. The rows added before it are kept.
                    break
                }
            }
        }
        cursor?.close()
        documents.value = newDocuments
    }

    suspend fun getInstalledApp() = withContext(Dispatchers.IO) {
        // Get all launcher activities
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Results come one per launcher activity, so an app with several launcher activities can
        // appear more than once.
        val appsList = context.packageManager.queryIntentActivities(intent, 0)
        val previews = mutableListOf<InstalledApp>()
        for (appsListItem in appsList) {
            try {
                // Check to filter out own app
                if (appsListItem.activityInfo.packageName != context.packageName) {
                    val apiInfo =
                        context.packageManager.getApplicationInfo(
                            appsListItem.activityInfo.packageName,
                            0
                        )
                    // Any exception while building this entry skips just this app. That includes a
                    // non-String label or a null publicSourceDir.
                    val installedApp = InstalledApp(
                        name = appsListItem.loadLabel(context.packageManager) as String,
                        packageName = appsListItem.activityInfo.packageName,
                        appIcon = appsListItem.loadIcon(context.packageManager),
                        isAppAvailable = context.packageManager.run {
                            val intent = Intent(Intent.ACTION_MAIN).apply {
                                addCategory(Intent.CATEGORY_LAUNCHER)
                                setPackage(appsListItem.loadLabel(context.packageManager) as String)
                            }

                            // MATCH_SYSTEM_ONLY makes this true only when a matching activity
                            // belongs to a system app.
                            queryIntentActivities(intent, PackageManager.MATCH_SYSTEM_ONLY)
                                .isNotEmpty()
                        },
                        apiUrl = apiInfo.publicSourceDir!!
                    )
                    previews.add(installedApp)
                }
            } catch (e: Exception) {
                // Skip apps whose details can't be read
            }
        }
        // On a MutableStateFlow, emit does the same as setting value; an equal list does not
        // notify collectors.
        downloads.emit(previews)
    }


    suspend fun getDownloads() = withContext(Dispatchers.IO) {
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // A missing Downloads path, or one that is not a directory, gives an empty list.
        val allFiles = if (downloadsDir.exists() && downloadsDir.isDirectory) {
            var files = mutableListOf<BaseDocumentFile>()
            // Fills files in place.
            recursivelyScanAllFiles(
                files,
                downloadsDir
            )
            files
        } else emptyList()
        installedApps.value = allFiles
    }
}
