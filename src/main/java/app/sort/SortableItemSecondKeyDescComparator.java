package app.sort;

import app.model.StorageItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [app.model.StorageItem] instances by their second sort key in
// descending order.
public final class SortableItemSecondKeyDescComparator implements Comparator {
    /**
     * Size is compared with the arguments swapped, so nulls move to the opposite end from
     * ascending order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((StorageItem) obj2).size, ((StorageItem) obj).size);
    }
}
