package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/** The app theme, stored by name under "app_theme". */
enum class AppTheme {
    LIGHT,
    DARK,
    SYSTEM,
}
