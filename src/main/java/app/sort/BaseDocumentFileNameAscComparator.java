/*
 * Ascending title comparator for BaseDocumentFile lists. It is a raw Comparator that casts each
 * argument and hands both titles to Kotlin's compareValues.
 */
package app.sort;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [BaseDocumentFile] instances by title in ascending order.
public final class BaseDocumentFileNameAscComparator implements Comparator {
    /**
     * Throws ClassCastException unless both elements are BaseDocumentFile; a null title sorts
     * first.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        // Two null titles compare as 0, so their relative order is left to the sort.
        return ComparisonsKt.compareValues(((BaseDocumentFile) obj).getTitle(), ((BaseDocumentFile) obj2).getTitle());
    }
}
