/*
 * Orders folders before other Drive files: the compared pair is reversed, so compareValues(false,
 * true) goes negative when only p0 is a folder, and two folders tie.
 */
package app.activity

import com.google.api.services.drive.model.File
import kotlin.comparisons.compareValues
import strings.StringSearchUtils

class FolderFirstOrdering : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return compareValues(
            StringSearchUtils.contains(p1.mimeType, "folder", false),
            StringSearchUtils.contains(p0.mimeType, "folder", false)
        )
    }
}
