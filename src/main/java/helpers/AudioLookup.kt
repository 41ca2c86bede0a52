/*
 * Looks up one audio file in the MediaStore by its absolute path and builds an Audio from the
 * matching row, filling the fields the constructor does not take inside apply. The Context
 * extension only forwards; it carries its own JVM name because both top-level functions would
 * otherwise compile to the same static signature.
 */
package helpers

import android.content.Context
import android.provider.MediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import java.io.File

/**
 * The media store's track for the file at [path], or null when the media store does not list it
 * as a track.
 */
fun findAudioByPath(context: Context, path: String): Audio? {
    val projection = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ARTIST_ID
    )
    // The match is on the DATA column, so path must equal the stored path exactly; when several
    // rows match, only the first is read.
    context.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        projection,
        MediaStore.Audio.Media.DATA + " = ?",
        arrayOf(path),
        null
    )?.use { cursor ->
        if (!cursor.moveToFirst()) return null
        val file = File(path)
        // A null artist becomes Unknown and a null album an empty string.
        return Audio(
            file.extension,
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)),
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)) ?: "Unknown",
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)) ?: "",
            duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)),
            artistId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID))
        ).apply {
            fileId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
            // A null title falls back to the file name, e.g. a.mp3.
            title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)) ?: file.name
            this.path = path
            size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
            // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds, e.g. 1000
            // becomes 1000000.
            dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000
            // The folder is the parent directory's name, e.g. music for /music/a.mp3, or root when
            // the path has no parent.
            folder = file.parentFile?.name ?: "root"
            fileType = FileType.AUDIO
        }
    }
    // Reached when the query gives no cursor at all.
    return null
}

/** The same lookup, called on the context. */
@JvmName("findAudioByPathFor")
fun Context.findAudioByPath(path: String): Audio? = findAudioByPath(this, path)
