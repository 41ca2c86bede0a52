/*
 * Orders Drive files with compareValues on the millisecond values of modifiedTime; its null-first
 * rule is what puts untimed files at the start.
 */
package app.activity

import com.google.api.services.drive.model.File

/**
 * Sorts Drive files by modification time, oldest first; a file without a time sorts first.
 */
class DateComparator : Comparator<File> {
    override fun compare(p0: File, p1: File): Int {
        return compareValues(p0.modifiedTime?.value, p1.modifiedTime?.value)
    }
}
