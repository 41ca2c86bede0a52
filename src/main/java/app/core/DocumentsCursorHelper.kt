/*
 * Patches directory listings from the external storage documents provider so that a listing of the
 * Android folder includes data and obb entries. It scans the given cursor for those child ids,
 * rewinds it, and merges synthetic directory rows for whichever are absent. Any other URI passes
 * the cursor through untouched.
 */
package app.core

import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.net.Uri
import android.provider.DocumentsContract
import cursors.CursorUtils
import strings.HashCombiner

/**
 * Columns of the synthetic rows, matching the names used in each add call.
 */
val documentProjection = arrayOf("document_id", "_display_name", "mime_type", "last_modified", "_size")

private fun getAndroidDocId(rootDocId: String): String = HashCombiner.combine(rootDocId, ":Android")

/**
 * When [uri] lists the Android folder of external storage, adds the "data" and "obb" folders
 * to [cursor] if it doesn't contain them.
 */
fun addAndroidSubfolders(rootDocId: String, uri: Uri, cursor: Cursor): Cursor {
    val documentId = DocumentsContract.getDocumentId(uri)
    if (uri.authority == "com.android.externalstorage.documents" && documentId == getAndroidDocId(rootDocId)) {
        var hasData = false
        var hasObb = false
        try {
            // Iteration starts from the cursor's current position. The finally block rewinds to
            // before the first row, so the caller or the MergeCursor reads every row even if
            // reading fails.
            while (cursor.moveToNext()) {
                val id = CursorUtils.getStringValue(cursor, "document_id")
                if (id == getAndroidDocId(rootDocId) + "/data") {
                    hasData = true
                } else if (id == getAndroidDocId(rootDocId) + "/obb") {
                    hasObb = true
                }
                if (hasData && hasObb) break
            }
        } finally {
            cursor.moveToPosition(-1)
        }
        if (hasData && hasObb) {
            return cursor
        }
        // Synthetic rows are directories stamped with the current time and size 0; for example, a
        // listing with only obb present gains one extra data row.
        val missingFolders = MatrixCursor(documentProjection)
        if (!hasData) {
            missingFolders.newRow().add("document_id", getAndroidDocId(rootDocId) + "/data").add("_display_name", "data")
                .add("mime_type", "vnd.android.document/directory")
                .add("last_modified", System.currentTimeMillis()).add("_size", 0L)
        }
        if (!hasObb) {
            missingFolders.newRow().add("document_id", getAndroidDocId(rootDocId) + "/obb").add("_display_name", "obb")
                .add("mime_type", "vnd.android.document/directory")
                .add("last_modified", System.currentTimeMillis()).add("_size", 0L)
        }
        // The original rows come first, then the added folders.
        return MergeCursor(arrayOf(cursor, missingFolders))
    }
    return cursor
}
