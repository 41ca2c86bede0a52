/*
 * Reports the chosen action through the sheet's shared callback and then dismisses the sheet; any
 * index other than 0 counts as delete.
 */
package sheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.ftp_menu.FTPServerMenuSheet

/** The buttons of FTPServerMenuSheet: 0 edits the connection, 1 deletes it; the sheet closes. */
class SheetClickListener(private val sheet: FTPServerMenuSheet, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback runs before dismiss, while the sheet is still attached.
        FTPServerMenuSheet.callback(if (index == 0) ActionType.Edit else ActionType.DELETE)
        sheet.dismiss()
    }
}
