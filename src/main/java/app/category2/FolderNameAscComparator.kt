/*
 * Compares only the folder names, using String's natural order, which is case-sensitive, so "Zoo"
 * sorts before "apple"; the file lists play no part.
 */
package app.category2

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile

/**
 * Orders (folder name, files) pairs by folder name, A to Z.
 */
class FolderNameAscComparator : Comparator<Pair<String, List<BaseDocumentFile>>> {
    override fun compare(p0: Pair<String, List<BaseDocumentFile>>, p1: Pair<String, List<BaseDocumentFile>>): Int {
        return compareValues(p0.first, p1.first)
    }
}
