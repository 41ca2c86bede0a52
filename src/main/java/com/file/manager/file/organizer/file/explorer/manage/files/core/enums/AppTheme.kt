/*
 * Renaming a constant makes valueOf throw on theme names already stored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/** The app theme, stored by name under "app_theme"; the settings labels follow this order. */
enum class AppTheme {
    SYSTEM,
    LIGHT,
    DARK,
}
