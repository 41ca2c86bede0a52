/*
 * Seven constants, one per PDF viewer menu action, from night mode to details.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.enums

/** Actions of the PDF viewer's menu. */
enum class PDFActionType {
    NIGHT_MODE,
    OPEN_WITH,
    PRINT,
    HORIZONTAL_SCROLL,
    ROTATE,
    GO_TO_PAGE,
    DETAILS,
}
