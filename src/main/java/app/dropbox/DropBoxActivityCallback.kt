/*
 * A no-argument callback whose behaviour is fixed by mode at construction: mode 5 opens the
 * copy/move dialog with the current copy flag, and every other mode tears down the running paste.
 */
package app.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity

/**
 * Steps of a paste into Dropbox, by mode. Mode 5 runs before an upload from Google Drive starts:
 * it opens the copy/move dialog, whose cancel action is mode 4. Every other mode is the cancel
 * action of the copy/move dialog of one paste source: the paste job stops and the pending
 * copy/move is cleared.
 */
class DropBoxActivityCallback(private val activity: DropBoxActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The dialog gets a new callback with mode 4 as its cancel step, so cancelling it
            // falls into the else branch below.
            5 -> activity.showCopyMoveDialog(activity.copyMoveViewModel.state.isCopy, DropBoxActivityCallback(activity, 4))
            else -> {
                // The job is cancelled before the field is cleared so it cannot keep running
                // unreferenced; a null job skips the cancel and only the reset runs.
                activity.currentJob?.cancel(null)
                activity.currentJob = null
                activity.resetCopyMoveState()
            }
        }
    }
}
