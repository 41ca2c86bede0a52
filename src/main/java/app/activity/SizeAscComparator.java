package app.activity;

import com.google.api.services.drive.model.File;

import java.util.Comparator;

import comparison.ComparisonUtils;

/**
 * Sorts Drive files by size; any element that is not a Drive File throws ClassCastException.
 */
public final class SizeAscComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o1) {
        // Null sizes are ordered by ComparisonUtils.compareNullsFirst.
        return ComparisonUtils.compareNullsFirst(((File) o).size(), ((File) o1).size());
    }
}
