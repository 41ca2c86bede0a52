/*
 * Ascending name comparator for StorageItem. It casts both arguments and uses compareValues, so a
 * null name sorts first and any other element type throws ClassCastException.
 */
package app.sort;

import app.model.StorageItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Compares two [app.model.StorageItem] instances by name in ascending order.
public final class FileNameAscComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((StorageItem) obj).getName(), ((StorageItem) obj2).getName());
    }
}
