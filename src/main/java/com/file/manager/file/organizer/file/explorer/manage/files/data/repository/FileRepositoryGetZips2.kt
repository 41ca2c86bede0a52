/*
 * Queries the MediaStore files table on the external volume using the archive selection from
 * MimeTypes and builds an Archives entry for each matching row. Rows are skipped when the name
 * returned by FileTypes.getFileName starts with a dot or when the size is zero or less. The
 * finished list replaces repo.archives. No grouping step follows, and the function is not suspend,
 * so all of its work runs on the caller's thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.annotation.SuppressLint
import android.provider.MediaStore
import app.core.AppConstants
import app.media2.ColumnProjections
import app.media2.MimeTypes
import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives
import consent.FileIcons
import files.getArchiveType
import java.io.File

class FileRepositoryGetZips2(
    private val repo: FileRepository
) {
    @SuppressLint("Range")
    operator fun invoke() {
        val filesUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)

        // Extra column for folder detection
        val projection = ColumnProjections.documentColumns.toMutableList().apply {
            if (AppConstants.isAndroidQOrLater()) {
                add(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            }
        }.toTypedArray()

        // The selection is a pair: first is the where clause and second holds its arguments, and
        // both go straight into the query.
        val selection = MimeTypes.archiveSelection

        val cursor = repo.context.contentResolver.query(
            filesUri,
            projection,
            selection.first,
            selection.second,
            null
        )

        val archives = ArrayList<Archives>()
        if (cursor != null && !cursor.isClosed) {
            try {
                // Any exception inside a row, for example a null DATA value reaching the !! below,
                // ends the whole scan, and the entries already added are kept.
                while (cursor.moveToNext() && !cursor.isClosed) {
                    val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    val fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                    // MediaStore gives seconds; the multiplication turns them into milliseconds.
                    val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000
                    val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))

                    // A null display name falls back to TITLE; getColumnIndexOrThrow throws if
                    // that column is not projected, and the outer catch then ends the scan.
                    val finalName = fileName ?: cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)) ?: "Unknown"
                    // The title shown and the hidden-file check below both use what
                    // FileTypes.getFileName returns, not the raw name.
                    val extension = FileTypes.getFileName(finalName)

                    // Hidden and empty files are skipped
                    if (!extension.startsWith(".") && fileSize > 0) {
                        // Folder name for categorization
                        val folder = if (AppConstants.isAndroidQOrLater()) {
                            cursor.getString(
                                cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                            ) ?: "root"
                        } else {
                            // Before Q, the folder is the parent directory's name taken from the
                            // path, or "root" when the path has no parent.
                            val file = File(filePath)
                            file.parentFile?.name ?: "root"
                        }

                        // The archive type comes from the full path, while the title is the value
                        // computed from the name.
                        val archive = Archives(getArchiveType(filePath!!)).apply {
                            this.title = extension
                            this.path = filePath
                            this.size = fileSize
                            this.dateModified = dateModified
                            this.folder = folder
                            fileType = FileType.ARCHIVE
                        }

                        archives.add(archive)
                    }
                }
            } catch (e: Exception) {
            }
        }

        cursor?.close()
        // The new list replaces the old value as a whole, so a scan that stopped early publishes
        // only the rows read before the failure.
        repo.archives.value = archives
    }
}
