/*
 * One class serves both buttons of the permanent-delete sheet. The index fixed at construction
 * decides whether the deletion runs.
 */
package app.sheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeletePermanentSheet

/**
 * The two buttons of DeletePermanentSheet: index 0 (cancel) only closes the sheet, index 1
 * (confirm) closes it and runs the sheet's delete callback.
 */
class ConfirmClickListener(
    private val sheet: DeletePermanentSheet,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
        if (index == 1) {
            // callback is read from the class rather than from this sheet instance, so it runs
            // after the dismiss with whatever callback was stored there last.
            DeletePermanentSheet.callback.invoke()
        }
    }
}
