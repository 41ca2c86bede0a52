/*
 * Upload progress callback for a Dropbox paste. Each report shows the handled items, uploaded plus
 * failed, against the total in the activity's copy/move dialog.
 */
package dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity

/**
 * Progress of a paste of local items into the open Dropbox folder, as the upload reports it
 * (uploaded, failed, total): the copy/move dialog shows the handled count of the total. The
 * action is the source the paste came from (0 internal, 1 external, 2 USB storage).
 */
class DownloadStream(private val action: Int, private val activity: DropBoxActivity) : (Int, Int, Int) -> Unit {
    override fun invoke(uploaded: Int, failed: Int, total: Int) {
        // Failed items count as handled, so 3 uploaded and 1 failed out of 5 shows 4 of 5. Nothing
        // shows while the dialog is null.
        activity.copyMoveDialog?.showProgress((uploaded + failed) to total)
    }
}
