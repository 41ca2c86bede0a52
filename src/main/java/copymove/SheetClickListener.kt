/*
 * One listener per destination row of CopyMoveSheet. A click maps the row index to a CopyMoveType
 * by ordinal and reports it through the static resultCallback. Only then does the sheet close.
 */
package copymove

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet

/**
 * A destination row of the copy/move sheet: index 0 to 5 is the CopyMoveType of the same ordinal
 * (phone, external, USB, FTP, Google Drive, Dropbox), handed to the sheet's result callback before
 * the sheet closes.
 */
class SheetClickListener(private val sheet: CopyMoveSheet, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An index past the last type throws here, and the sheet stays open.
        CopyMoveSheet.resultCallback(CopyMoveType.entries[index])
        sheet.dismiss()
    }
}
