/*
 * Job-end callback that ignores its counts, cancel flag and cause, and chooses only by mode which
 * screen update to run.
 */
package app.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity

/**
 * The end of a Dropbox job of DropBoxViewModel: (succeeded, failed, cancelled, cause). Mode 0
 * ends a paste into the open folder (the copy/move dialog closes and the pending copy/move is
 * cleared, which relists the folder); any other mode ends a delete (the selection ends and the
 * folder is relisted).
 */
class ListCallback(private val activity: DropBoxActivity, private val mode: Int) :
    (Int, Int, Boolean, Any?) -> Unit {

    override fun invoke(successCount: Int, failureCount: Int, cancelled: Boolean, cause: Any?) {
        // Everything is posted to the UI thread because it touches views, so this can be invoked
        // from any thread.
        activity.runOnUiThread {
            if (mode == 0) {
                activity.refreshFileList()
            } else {
                // Selection mode is left before the listing reloads.
                activity.exitSelectionMode()
                activity.loadDropboxData()
            }
        }
    }
}
