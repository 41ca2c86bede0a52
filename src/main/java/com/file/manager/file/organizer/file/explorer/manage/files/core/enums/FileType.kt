/*
 * Names are parsed with valueOf, so renaming a constant makes stored names throw
 * IllegalArgumentException. Reordering breaks the ordinal switch tables, so new kinds belong at
 * the end.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/**
 * Kind of a file or of a file list. Stored by name (valueOf). The order follows the switch tables:
 * ordinal 0 is the photo branch, and the repository's loader table maps 0 to 5, 7, 9 and 10 (IMAGE
 * to ARCHIVE, INSTALLED_APP, DOWNLOADS, SCREEN_SHOOT).
 */
enum class FileType {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    APK,
    ARCHIVE,
    OTHER,
    INSTALLED_APP,
    FOLDER,
    DOWNLOADS,
    SCREEN_SHOOT,
    LARGE_FILES,
    TYPED,
}
