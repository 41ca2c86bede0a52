/*
 * Descending counterpart of the ascending title comparator. It makes the same casts and the same
 * compareValues call, with the operands reversed to invert the order.
 */
package app.sort;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [BaseDocumentFile] instances by title in descending order.
public final class BaseDocumentFileNameDescComparator implements Comparator {
    /**
     * The arguments are swapped relative to BaseDocumentFileNameAscComparator, so a null title
     * sorts last.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the operands instead of negating the result keeps the order correct even when a
        // comparison returns Integer.MIN_VALUE.
        return ComparisonsKt.compareValues(((BaseDocumentFile) obj2).getTitle(), ((BaseDocumentFile) obj).getTitle());
    }
}
