/*
 * Reads every row of the MediaStore video table on the external volume, builds a Video for each
 * one (title, path, duration, size, modification time in milliseconds and folder name) and
 * publishes the list to repo.videos. FileRepositoryGroupVideo2 then runs on the Default dispatcher
 * and reads repo.videos, so the list must be published before grouping starts. The query and the
 * row loop run on whatever dispatcher the calling coroutine uses; only the grouping step switches
 * dispatchers.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import android.net.Uri
import android.provider.MediaStore
import app.core.AppConstants
import app.media2.ColumnProjections
import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import java.io.File
import kotlinx.coroutines.withContext

class FileRepositoryGetVideos2(
    private val repo: FileRepository
) {
    @SuppressLint("Range")
    suspend operator fun invoke() {
        // On Q and later, the URI is built from the VOLUME_EXTERNAL volume name; earlier versions
        // use the fixed EXTERNAL_CONTENT_URI constant.
        val externalContentUri: Uri = if (AppConstants.isAndroidQOrLater()) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        // Folder name column is only added on Android Q and later
        val projection = ColumnProjections.fileListColumns.toMutableList().apply {
            if (AppConstants.isAndroidQOrLater()) {
                add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
            }
        }.toTypedArray()


        // The query passes no selection, arguments or sort order, so every row is read in the
        // provider's default order.
        val cursor = repo.context.contentResolver.query(
            externalContentUri,
            projection,
            null,
            null,
            null
        )

        val videoList = ArrayList<Video>()

        // This moveToNext places the cursor on the first row, and the do-while reads that row
        // before it advances; an empty result skips the loop and an empty list is published.
        if (cursor != null && !cursor.isClosed && cursor.moveToNext()) {
            // Any cursor failure ends the scan; what was read so far is kept
            try {
                do {
                    if (cursor.isClosed) break

                    // The column indexes are looked up again for every row, and getColumnIndex
                    // returns -1 for a column that is not in the projection.
                    val nameCol = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                    val pathCol = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    val durationCol = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    val sizeCol = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                    val dateCol = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)

                    val name = cursor.getString(nameCol)
                    val path = cursor.getString(pathCol) ?: "Unknown"
                    // Duration is read as a string and then parsed; a null value gives 0, but a
                    // non-numeric string throws, and the outer catch then ends the scan.
                    val third = cursor.getString(durationCol)?.toLong() ?: 0L
                    val size = cursor.getLong(sizeCol)
                    // MediaStore stores seconds, so the value is scaled to milliseconds, e.g.
                    // 1700000000 becomes 1700000000000; a failure here breaks out of the loop and
                    // stops the scan rather than skipping the row.
                    val dateModified = try {
                        cursor.getLong(dateCol) * 1000
                    } catch (e: Exception) {
                        break
                    }

                    // A null display name falls back to the "title" column, and then to "Unknown".
                    val finalTitle = name ?: cursor.getString(cursor.getColumnIndex("title")) ?: "Unknown"

                    val folder = if (AppConstants.isAndroidQOrLater()) {
                        cursor.getString(
                            cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                        ) ?: "root"
                    } else {
                        // Before Q, the folder is the name of the parent directory, e.g.
                        // "/sdcard/Movies/a.mp4" gives "Movies"; a path with no parent gives
                        // "root".
                        val file = File(path)
                        val parent = file.parentFile
                        parent?.name ?: "root"
                    }

                    // A failure while building one Video drops only that row, and the loop
                    // continues with the next one.
                    try {
                        val video = Video(third, FileTypes.fromPath(path)).apply {
                            this.title = finalTitle
                            this.path = path
                            this.dateModified = dateModified
                            this.size = size
                            this.folder = folder
                            fileType = FileType.VIDEO
                        }

                        videoList.add(video)
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }

                } while (cursor.moveToNext())
            } catch (e: Exception) {
            }
        }

        // The cursor is closed here whether the loop finished, hit break or threw.
        cursor?.close()

        // This must be set before grouping, because FileRepositoryGroupVideo2 reads
        // repo.videos.value.
        repo.videos.value = videoList

        // Grouping runs on the Default dispatcher, as the photo grouping does.
        withContext(Dispatchers.Default) {
            FileRepositoryGroupVideo2(repo).invoke()
        }
    }
}
