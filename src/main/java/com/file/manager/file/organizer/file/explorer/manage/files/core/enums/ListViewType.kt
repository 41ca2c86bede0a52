/*
 * Names the two file-list layouts and converts between a layout, its opposite and its stored name.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

import androidx.annotation.DrawableRes
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * How a file list is laid out; stored by name. Adapters use the ordinal as view type: GRID 0,
 * LIST 1.
 */
enum class ListViewType(@DrawableRes val icon: Int) {
    GRID(R.drawable.ic_grid_view),
    LIST(R.drawable.ic_list_view),
    ;

    /** The other layout: the one the view-type menu item switches to. */
    fun toggle(): ListViewType = if (this == LIST) GRID else LIST

    /** The layout the view-type menu item switches to, as the menu reads it. */
    val viewMode: ListViewType
        get() = toggle()

    /**
     * Gives this constant's own icon, not that of viewMode: LIST.iconRes() is ic_list_view, while
     * LIST.viewMode is GRID.
     */
    @DrawableRes
    fun iconRes(): Int = icon

    /**
     * Matching is exact and case-sensitive, so "list", an empty string or null all fall back to
     * LIST.
     */
    companion object {
        /** The type stored under [name]; LIST when nothing (or an unknown name) is stored. */
        @JvmStatic
        fun fromString(name: String?): ListViewType =
            entries.firstOrNull { it.name == name } ?: LIST
    }
}
