/*
 * Sorts archives by descending size by swapping the arguments to compareValues.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Archives

/**
 * Orders archives by size, largest first, as ArchiveViewModel lists them. Every element must be an
 * Archives, or the cast throws ClassCastException.
 */
class ArchiveComparator : Comparator<Any> {
    /**
     * For sizes 10 (o1) and 20 (o2), compareValues(20, 10) is positive, so 10 sorts after 20.
     */
    override fun compare(o1: Any, o2: Any): Int = compareValues((o2 as Archives).size, (o1 as Archives).size)
}
