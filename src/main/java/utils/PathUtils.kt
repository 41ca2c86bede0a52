/*
 * Resolves a URI to a filesystem path without opening the file, using the content resolver only
 * for schemes other than file.
 */
package utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** File-system paths behind URIs. */
object PathUtils {

    /**
     * The path of the file [uri] names: a file URI's own path, or a content URI's `_data` column
     * when that names an existing file; null when neither gives one.
     */
    @JvmStatic
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // A URI with no scheme is treated as a file path.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // A cursor with no row, or without the column, gives null; use closes the cursor
                // in every case.
                if (cursor.moveToFirst() && index >= 0) cursor.getString(index)?.takeIf { File(it).exists() } else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
