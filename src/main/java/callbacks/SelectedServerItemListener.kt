/*
 * When invoked with the activity, picks the sheet's icon from kind alone; a null binding or icon
 * view skips the call.
 */
package callbacks

import android.app.Activity
import app.model.ServerFile
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.server.DetailServerSheet

/**
 * The icon of the single server item DetailServerSheet shows, set once the sheet has an activity:
 * kind 0 (a folder) the folder icon, any other kind (a file) the generic file icon, as DetailSheet
 * does for a local item.
 */
class SelectedServerItemListener(
    private val sheet: DetailServerSheet,
    item: ServerFile,
    private val kind: Int,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Only 0 means folder; every other value, negative ones included, gets the file icon.
        when (kind) {
            0 -> sheet.binding?.iconView?.setImageResource(R.drawable.ic_folder)
            else -> sheet.binding?.iconView?.setImageResource(R.drawable.ic_file)
        }
    }
}
