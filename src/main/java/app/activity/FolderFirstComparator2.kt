/*
 * Orders Drive file models by whether each one's MIME type contains "folder".
 */
package app.activity

import strings.StringSearchUtils
import com.google.api.services.drive.model.File

// Folders sort before other files.
class FolderFirstComparator2 : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        val b1 = StringSearchUtils.contains(o2.mimeType, "folder", false)
        val b2 = StringSearchUtils.contains(o1.mimeType, "folder", false)
        // The arguments are swapped, so a folder o1 against a plain o2 compares false with true
        // and returns -1.
        return compareValues(b1, b2)
    }
}
