/*
 * Sort direction with a stored integer kept apart from the ordinal, plus a toggle that flips
 * between the two directions.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting

/** Sort direction; stored as [value]. */
enum class SortOrder(val value: Int) {
    ASCENDING(0),
    DESCENDING(1),
    ;

    fun toggle(): SortOrder = if (this == ASCENDING) DESCENDING else ASCENDING

    /**
     * fromValue(1) gives DESCENDING; any other integer, such as 2 or -1, gives ASCENDING.
     */
    companion object {
        /** The order stored as [value]; ASCENDING for an unknown value. */
        @JvmStatic
        fun fromValue(value: Int): SortOrder =
            entries.firstOrNull { it.value == value } ?: ASCENDING
    }
}
