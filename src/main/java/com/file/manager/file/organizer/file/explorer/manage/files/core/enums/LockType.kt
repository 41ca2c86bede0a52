/*
 * Stored lock types map by ordinal, so PIN must remain first.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/** How the safe folder is locked; the stored lock type 0 is PIN. */
enum class LockType {
    PIN,
    PATTERN,
}
