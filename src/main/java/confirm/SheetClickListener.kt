/*
 * One listener per button of ConfirmationSheet, told apart by index. Every click closes the sheet.
 */
package confirm

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet

/**
 * The two buttons of ConfirmationSheet: index 0 (cancel) only closes the sheet, index 1 (confirm)
 * closes it and runs the sheet's callback.
 */
class SheetClickListener(
    private val sheet: ConfirmationSheet,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
        if (index == 1) {
            // The callback is read from the ConfirmationSheet class, not from this sheet instance,
            // and it runs after dismiss.
            ConfirmationSheet.callback.invoke()
        }
    }
}
