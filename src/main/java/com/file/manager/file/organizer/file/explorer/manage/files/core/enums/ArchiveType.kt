/*
 * Maps each archive kind to its row icon; resId only forwards iconRes, so both names always give
 * the same drawable.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

import androidx.annotation.DrawableRes
import com.file.manager.file.organizer.file.explorer.manage.files.R

/** Archive kinds, each with the icon its rows show. */
enum class ArchiveType(@DrawableRes val iconRes: Int) {
    ZIP(R.drawable.zip_icon),
    OTHER(R.drawable.file_file_icon);

    /** The icon, under the name the view holders read. */
    val resId: Int get() = iconRes
}
