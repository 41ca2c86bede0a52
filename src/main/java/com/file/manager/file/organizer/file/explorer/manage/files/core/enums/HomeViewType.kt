/*
 * Distinguishes the three kinds of row the home screen list can show.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/** Row kinds of the home screen list. */
enum class HomeViewType {
    STORAGE,
    CATEGORY,
    UTILITIES,
}
