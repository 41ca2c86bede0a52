/*
 * Comparator for Drive listing items that looks only at whether each item is a GoogleDriveFolder.
 * Two folders, or two non-folders, compare equal.
 */
package app.drive.ops;

import kotlin.comparisons.ComparisonsKt;
import app.model.GoogleDriveFolder;

import java.util.Comparator;

// Orders folders before other items.
public final class ItemTypeComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        boolean isFolderA = a instanceof GoogleDriveFolder;
        boolean isFolderB = b instanceof GoogleDriveFolder;

        // The arguments are swapped to put folders first. A folder a against a file b gives
        // compareValues(false, true), which is negative, so a sorts first.
        return ComparisonsKt.compareValues(isFolderB, isFolderA);
    }
}
