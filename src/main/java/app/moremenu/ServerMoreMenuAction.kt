/*
 * Turns a server more-menu choice into a file action. Each call closes the sheet and then reports
 * exactly one ActionType through the callback reached via the ServerMoreMenuSheet type.
 */
package app.moremenu

import android.app.Activity

// index에 해당하는 ActionType을 시트의 콜백으로 전달합니다.
class ServerMoreMenuAction(
    val sheet: com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet,
    val index: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        // The argument must be an Activity or the cast throws before the sheet is touched; the
        // Activity is not otherwise used.
        p1 as Activity
        // Index mapping: 0 MOVE, 1 COPY, 2 RENAME, 3 SHARE, 4 RECYCLE_BIN, and any other value,
        // including negative ones, DETAILS.
        when (index) {
            0 -> {
                // sheet.dismiss() always runs before the callback, in every branch.
                sheet.dismiss()
                // callback is read from the ServerMoreMenuSheet type rather than from this sheet
                // instance, so every instance reports to the same receiver.
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet.callback.invoke(com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType.MOVE)
                return kotlin.Unit
            }
            1 -> {
                sheet.dismiss()
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet.callback.invoke(com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType.COPY)
                return kotlin.Unit
            }
            2 -> {
                sheet.dismiss()
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet.callback.invoke(com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType.RENAME)
                return kotlin.Unit
            }
            3 -> {
                sheet.dismiss()
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet.callback.invoke(com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType.SHARE)
                return kotlin.Unit
            }
            4 -> {
                sheet.dismiss()
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet.callback.invoke(com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType.RECYCLE_BIN)
                return kotlin.Unit
            }
            else -> {
                sheet.dismiss()
                com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet.callback.invoke(com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType.DETAILS)
                return kotlin.Unit
            }
        }
    }
}
