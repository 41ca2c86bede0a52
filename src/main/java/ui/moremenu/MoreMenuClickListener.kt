/*
 * Click handler for one entry of the more-menu bottom sheet, with the entry picked by the
 * constructor id. Each invoke closes the sheet and reports a single ActionType through
 * MoreMenuSheet.callback, so one listener instance is created for each menu row.
 */
package ui.moremenu

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

class MoreMenuClickListener(
    private val sheet: MoreMenuSheet, private val id: Int
) : (Any?) -> Any? {

    /**
     * The argument must be an Activity, or the cast throws before the sheet is dismissed or any
     * action is reported.
     */
    override fun invoke(p0: Any?): Any? {
        val activity = p0 as Activity

        // Every branch calls sheet.dismiss() before reporting its action. Ids 0 to 11 map to distinct
        // actions, and any other id reports ADD_QUEUE.
        when (id) {
            0    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.COPY)
            }

            1    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.EXTRACT)
            }

            2    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.PLAY_NEXT)
            }

            3    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.EXTRACT_HERE)
            }

            4    -> {
                sheet.dismiss()
                // For example, a listener built with id 4 reports MOVE.
                MoreMenuSheet.callback(ActionType.MOVE)
            }

            5    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.DETAILS)
            }

            6    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.RENAME)
            }

            7    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.LOCK)
            }

            8    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.COMPRESS)
            }

            9    -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.FAVORITE)
            }

            10   -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.RECYCLE_BIN)
            }

            11   -> {
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.SHARE)
            }

            else -> {
                // Ids 12 and above and all negative ids land here. For example, id -1 reports
                // ADD_TO_QUEUE.
                sheet.dismiss()
                MoreMenuSheet.callback(ActionType.ADD_TO_QUEUE)
            }
        }
        // Unit is returned for every id.
        return Unit
    }
}
