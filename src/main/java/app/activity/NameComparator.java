/*
 * Sorts Drive API File objects by name in descending order.
 */
package app.activity;

import com.google.api.services.drive.model.File;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o1) {
        // The arguments are swapped, so a null name sorts last.
        return ComparisonsKt.compareValues(((File) o1).getName(), ((File) o).getName());
    }
}
