/*
 * Descending name comparator for StorageItem. It swaps the operands of compareValues, so larger
 * names come first and null names come last.
 */
package app.sort;

import app.model.StorageItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [app.model.StorageItem] instances by name in descending order.
public final class FileNameDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((StorageItem) obj2).getName(), ((StorageItem) obj).getName());
    }
}
