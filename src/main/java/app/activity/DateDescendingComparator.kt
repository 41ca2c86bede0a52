/*
 * Orders Drive files by the millisecond value of modifiedTime, largest first, so files without a
 * time, which compareValues ranks lowest, end up last.
 */
package app.activity

import com.google.api.services.drive.model.File

/**
 * Sorts Drive files by modification time in the reverse order of DateComparator, newest first.
 */
class DateDescendingComparator : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        // Arguments are swapped relative to DateComparator, which flips the whole order.
        return compareValues(p1.modifiedTime?.value, p0.modifiedTime?.value)
    }
}
