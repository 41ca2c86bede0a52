package app.activity

import com.google.api.services.drive.model.File
import comparison.ComparisonUtils
import strings.StringSearchUtils

class FolderFirstOrdering : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        // Arguments are swapped (p1 before p0) so mimeTypes containing "folder" sort first.
        return ComparisonUtils.compareNullsFirst(
            StringSearchUtils.containsText(p1.mimeType, "folder", false),
            StringSearchUtils.containsText(p0.mimeType, "folder", false)
        )
    }
}
