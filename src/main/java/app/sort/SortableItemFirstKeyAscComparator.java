package app.sort;

import app.model.StorageItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [StorageItem] instances by their first sort key in
// ascending order.
public final class SortableItemFirstKeyAscComparator implements Comparator {
    /**
     * For StorageItem the first key is modified, while size is its second key.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((StorageItem) obj).modified, ((StorageItem) obj2).modified);
    }
}
