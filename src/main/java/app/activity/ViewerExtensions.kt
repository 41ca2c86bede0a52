/*
 * Viewer-side helpers: a day count, path extensions, turning an incoming URI into a real file
 * path, storage-permission requests and printing a PDF. resolveFilePath does its query, copy and
 * file reads on a new thread and posts only the callback back with runOnUiThread, so the callback
 * may touch views; the String form wraps the four-argument one. The permission helpers pick
 * between settings screens and the runtime prompt.
 */
package app.activity

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.print.PrintManager
import android.provider.OpenableColumns
import app.pdfviewer.PdfPrintAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApiLevelAtLeast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Whole days from [time] (milliseconds) to now; a time in the future gives a negative count.
 */
fun daysSince(context: Context, time: Long): Long =
    TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - time)

/**
 * The extension of a path, without the dot; "" when it has none.
 */
fun String.getExtension(): String = File(this).extension

/**
 * Resolves a VIEW intent's [uri] to a file on a worker thread and hands [callback] its name, path,
 * size and last-modified time (String, String, Long, Long) on the main thread. A file URI is used
 * as is; a content URI is read through its `_data` column when that names a readable file, and is
 * otherwise copied into the cache folder. A URI that can't be read gives an empty path.
 */
fun resolveFilePath(activity: Activity, uri: Uri, callback: (Any?, Any?, Any?, Any?) -> Any?) {
    // Each call starts its own thread, so two calls can deliver their callbacks in either order.
    Thread {
        var name = uri.lastPathSegment ?: ""
        var path: String? = null
        // A URI without a scheme is handled like a file URI: its path is used directly, with no
        // check that the file exists.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            path = uri.path
        } else {
            try {
                activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex)
                        val dataIndex = cursor.getColumnIndex("_data")
                        val data = if (dataIndex >= 0) cursor.getString(dataIndex) else null
                        // The _data path is kept only when readable, so a column naming an
                        // inaccessible file falls through to the copy below.
                        if (data != null && File(data).canRead()) path = data
                    }
                }
                if (path == null) {
                    // File(name).name strips any folder parts from the display name, so the copy
                    // lands directly in cacheDir; a later URI with the same name overwrites that
                    // copy.
                    val copy = File(activity.cacheDir, File(name).name.ifEmpty { "document" })
                    activity.contentResolver.openInputStream(uri)?.use { input ->
                        copy.outputStream().use { input.copyTo(it) }
                        // path is set only after the copy completes, so a null stream leaves it
                        // null and the callback gets an empty path.
                        path = copy.absolutePath
                    }
                }
            } catch (e: Exception) {
                // A query or copy failure is only printed; the callback still runs with whatever
                // path was found before it, possibly none.
                e.printStackTrace()
            }
        }
        val file = path?.let { File(it) }
        activity.runOnUiThread {
            // Without a path, size and time fall back to 0 and the name to the display name or the
            // URI's last segment.
            callback(file?.name ?: name, path ?: "", file?.length() ?: 0L, file?.lastModified() ?: 0L)
        }
    }.start()
}

/**
 * The same, for callers that want only the resolved path ("" when the URI can't be read).
 */
fun resolveFilePath(activity: Activity, uri: Uri, callback: (String?) -> Unit) =
    resolveFilePath(activity, uri) { _, path, _, _ -> callback(path as String?) }

/**
 * Asks for the storage access this app needs: on Android 11 and above the all-files settings
 * screen; below, the app's settings page when the user should be told why (the runtime prompt
 * would not show again), otherwise the runtime write permission. Each answer comes back to the
 * activity under request code 1000 (the settings page under 101).
 */
fun requestMyAllFileAccess(activity: Activity) {
    when {
        // From API 30 on, the settings screen is chosen before any runtime permission check.
        isApiLevelAtLeast(Build.VERSION_CODES.R) -> openAllFilesAccessSettings(activity)
        hasWriteStoragePermission(activity) -> openAppSettingsForPackage(activity.packageName, activity)
        else -> requestPermission(WRITE_EXTERNAL_STORAGE, activity)
    }
}

/**
 * Runs [callback] at once when storage access is already held; otherwise asks for it, and the
 * activity's result handlers carry on.
 */
fun requestStorageAccess(activity: Activity, callback: () -> Unit) {
    // When access is missing, callback is dropped on this branch; nothing here calls it after
    // access is granted later.
    if (hasStorageAccess(activity)) {
        callback()
    } else {
        requestMyAllFileAccess(activity)
    }
}

/**
 * Hands the PDF at [path] to the system print service as one job named after the file.
 */
fun printFile(activity: Activity, path: String, password: String) {
    val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
    // PdfPrintAdapter gets the password together with the path; null attributes let the print
    // dialog choose its defaults.
    printManager.print(File(path).name, PdfPrintAdapter(path, password), null)
}
