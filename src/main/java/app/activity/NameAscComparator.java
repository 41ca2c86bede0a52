/*
 * Sorts Drive API File objects by name in ascending order, using natural String ordering.
 */
package app.activity;

import com.google.api.services.drive.model.File;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameAscComparator implements Comparator {

    /**
     * A null name sorts before any non-null name.
     */
    @Override
    public final int compare(Object o, Object o1) {
        // Null names are ordered by ComparisonsKt.compareValues.
        return ComparisonsKt.compareValues(((File) o).getName(), ((File) o1).getName());
    }
}
