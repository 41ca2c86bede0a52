/*
 * With a single constant, every grouped list's header row is a DATE header.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/** Kind of a header row in a grouped file list. */
enum class HeaderType {
    DATE,
}
