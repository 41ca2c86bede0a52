/*
 * The switch tables follow these ordinals, so a new endpoint must go at the end to keep the
 * existing branches correct.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/**
 * Where a copy or move goes to or comes from. The order follows the switch tables and the paste
 * branches (local storages, then the FTP server, Google Drive and Dropbox).
 */
enum class CopyMoveType {
    INTERNAL_STORAGE,
    EXTERNAL_STORAGE,
    USB_STORAGE,
    FTP,
    GOOGLE_DRIVE,
    DROP_BOX,
}
