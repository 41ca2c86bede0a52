/*
 * Sorts Drive API File objects by size(), largest first.
 */
package app.activity;

import com.google.api.services.drive.model.File;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SizeComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o1) {
        // Swapped arguments put null sizes last.
        return ComparisonsKt.compareValues(((File) o1).size(), ((File) o).size());
    }
}
