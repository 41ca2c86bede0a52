/*
 * Sort keys stored as integers 0 to 2; fromValue(2) gives DATE, while an unrecognised stored value
 * such as 5 falls back to NAME.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting

/** What a list is sorted by; stored as [value]. */
enum class SortType(val value: Int) {
    NAME(0),
    SIZE(1),
    DATE(2),
    ;

    companion object {
        /** The type stored as [value]; NAME for an unknown value. */
        @JvmStatic
        fun fromValue(value: Int): SortType = entries.firstOrNull { it.value == value } ?: NAME
    }
}
