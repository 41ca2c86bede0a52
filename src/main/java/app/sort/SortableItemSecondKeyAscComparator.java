package app.sort;

import app.model.StorageItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [app.model.StorageItem] instances by their second sort key in
// ascending order.
public final class SortableItemSecondKeyAscComparator implements Comparator {
    /**
     * The second key for StorageItem is size, the reverse of the document comparators' key order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((StorageItem) obj).size, ((StorageItem) obj2).size);
    }
}
