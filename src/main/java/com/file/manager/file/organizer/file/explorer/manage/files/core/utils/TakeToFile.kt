/*
 * Wraps the archive compressor so that a caller receives a generic completion value instead of a
 * raw ResultCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils

import androidx.fragment.app.FragmentActivity
import results.ResultCallback
import java.io.File

/**
 * Compresses [files] into the archive [desPath] with [password] through
 * [ApplicationUtils.compressFiles]. The compressor reports only an archive that was written, and
 * [onDone] then hears true.
 */
@Suppress("UNCHECKED_CAST")
fun <T> takeToFile(
    desPath: File,
    password: String?,
    files: List<String>,
    activity: FragmentActivity,
    onDone: (T) -> Unit
) {
    // A null password is passed on as an empty string.
    ApplicationUtils.compressFiles(desPath, password.orEmpty(), files, activity, object : ResultCallback {
        override fun onResult(o: Any?) {
            // The reported value o is ignored, and the literal true is cast unchecked, so T must
            // be Boolean or a supertype of it.
            onDone(true as T)
        }
    })
}
