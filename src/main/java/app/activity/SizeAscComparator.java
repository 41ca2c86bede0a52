/*
 * Sorts Drive API File objects by the value of size(), smallest first.
 */
package app.activity;

import com.google.api.services.drive.model.File;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SizeAscComparator implements Comparator {

    /**
     * A null size sorts before any non-null size.
     */
    @Override
    public final int compare(Object o, Object o1) {
        // Null sizes are ordered by ComparisonsKt.compareValues.
        return ComparisonsKt.compareValues(((File) o).size(), ((File) o1).size());
    }
}
