/*
 * Queries MediaStore for every image on external storage, turns each row into a Photo, and
 * publishes the list to photos before running FileRepositoryGroupPhoto2 on Dispatchers.Default. A
 * read failure partway through keeps the rows already read, while a failure of the query itself
 * leaves photos unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import app.core.AppConstants
import app.media2.ColumnProjections
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileRepository.loadPhotos() {

    val list = ArrayList<BaseDocumentFile>()

    // Android Q and later query the external volume's URI, while older releases use the fixed
    // EXTERNAL_CONTENT_URI.
    val imageUri: Uri = if (AppConstants.isAndroidQOrLater()) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    // The bucket column is added only on Q and later, the same condition under which it is read
    // below, so the two checks must stay in step.
    val projection = ColumnProjections.fileColumns.toMutableList().apply {
        if (AppConstants.isAndroidQOrLater()) {
            add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        }
    }

    try {
        val cursor: Cursor? = context.contentResolver.query(
            imageUri,
            projection.toTypedArray(),
            null,
            null,
            null
        )

        // This moveToNext places the cursor on the first row for the do-while, so an empty result
        // skips the loop and an empty list is still published.
        if (cursor != null && !cursor.isClosed && cursor.moveToNext()) {
            try {
                do {
                    if (cursor.isClosed) break

                    val id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID))
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)) ?: "Unknown"
                    var title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                    val size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                    // MediaStore stores DATE_MODIFIED in seconds, so it is scaled to milliseconds:
                    // 1,000 s becomes 1,000,000.
                    val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000

                    if (title == null) {
                        title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)) ?: "Unknown"
                    }

                    // Before Q, the folder is the parent directory's name, so
                    // ".../DCIM/Camera/a.jpg" gives "Camera". A path with no parent, such as the
                    // "Unknown" fallback, gives "root".
                    val folder = if (AppConstants.isAndroidQOrLater()) {
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)) ?: "root"
                    } else {
                        File(path).parentFile?.name ?: "root"
                    }

                    try {
                        val photo: BaseDocumentFile = Photo().apply {
                            this.fileId = id
                            this.title = title
                            this.path = path
                            this.size = size
                            this.folder = folder
                            this.dateModified = dateModified
                            fileType = FileType.IMAGE
                        }
                        list.add(photo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (cursor.moveToNext())
            } catch (e: Exception) {
                // A failed read ends the scan; the photos read so far are still published
            }
        }

        // The cursor is closed before publishing, whether the loop ended normally or by an
        // exception.
        cursor?.close()

        photos.value = list
        // Grouping starts only after photos holds the new list.
        withContext(Dispatchers.Default) { FileRepositoryGroupPhoto2(this@loadPhotos).invoke() }

    } catch (e: Exception) {
        // Failures are ignored
    }
}
