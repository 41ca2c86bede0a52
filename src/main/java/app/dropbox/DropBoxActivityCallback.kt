package app.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity

/**
 * The cancel action of the copy/move dialog of a paste into Dropbox (one mode per source): the
 * paste job stops and the pending copy/move is cleared.
 */
class DropBoxActivityCallback(private val activity: DropBoxActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        activity.currentJob?.cancel(null)
        activity.currentJob = null
        activity.resetCopyMoveState()
    }
}
