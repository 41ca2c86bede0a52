/*
 * Runnable that reports the end of a Drive copy or move: it shows a toast with either the failure
 * count or a success string, chosen by isCopy, then refreshes the activity's empty state.
 */
package app.drive.ops

import app.image.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity

class CopyMoveFailureNotifier(
    val isCopy: Boolean,
    val failedCount: Int,
    val activity: GoogleDriveActivity,
) : Runnable {
    override fun run() {
        // A failedCount of zero or below shows the success string; for example, 3 gives "3 files
        // failed while copying files".
        if (isCopy) {
            activity.showToast(
                if (failedCount > 0) "$failedCount files failed while copying files" else activity.getString(
                    R.string.txt_files_copy_success
                )
            )
        } else {
            activity.showToast(
                if (failedCount > 0) "$failedCount files failed while moving files" else activity.getString(
                    R.string.txt_files_moved_success
                )
            )
        }
        activity.updateEmptyState()
    }
}
