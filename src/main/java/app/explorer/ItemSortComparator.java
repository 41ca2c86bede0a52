/*
 * Casts both items to ServerFile and compares their negated isDirectory flags, false before true,
 * so directories sort first and items of the same kind tie.
 */
package app.explorer;

import app.model.ServerFile;

import java.util.Comparator;

// Orders directories before files.
public final class ItemSortComparator implements Comparator<Object> {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(!((ServerFile) obj).isDirectory()), Boolean.valueOf(!((ServerFile) obj2).isDirectory()));
    }
}
