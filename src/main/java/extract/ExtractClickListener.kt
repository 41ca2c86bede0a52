/*
 * Click handler of ExtractFileSheet, where kind chooses which button's action runs.
 */
package extract

import android.content.Intent
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet

/**
 * Clicks of the extract sheet. Kind 0 opens the folder picker, whose result comes back with request
 * code 9000; kind 1 closes the sheet.
 */
class ExtractClickListener(private val sheet: ExtractFileSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 and 1 does nothing.
        when (kind) {
            // The picker is started from the sheet itself, so the chosen folder comes back to the
            // sheet's onActivityResult with request code 9000, which that handler has to match.
            0 -> sheet.startActivityForResult(Intent(sheet.requireContext(), PathSelectionActivity::class.java), 9000)
            1 -> sheet.dismiss()
        }
    }
}
