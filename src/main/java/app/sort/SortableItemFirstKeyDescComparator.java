package app.sort;

import app.model.StorageItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [app.model.StorageItem] instances by their first sort key in
// descending order.
public final class SortableItemFirstKeyDescComparator implements Comparator {
    /**
     * Swapped arguments reverse the ascending modified order, including which end null values land
     * on.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((StorageItem) obj2).modified, ((StorageItem) obj).modified);
    }
}
