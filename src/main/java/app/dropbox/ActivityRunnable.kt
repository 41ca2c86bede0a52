/*
 * Toggles the Dropbox screen's refresh spinner from a posted Runnable: the spinner turns on only
 * when action is 0, and any other value switches it off.
 */
package app.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity

/**
 * UI steps around a Dropbox folder listing: action 0 (posted before the listing) starts the
 * pull-to-refresh spinner, any other action (posted once it ends) stops it.
 */
class ActivityRunnable(private val activity: DropBoxActivity, private val action: Int) : Runnable {
    override fun run() {
        activity.binding.swipeRefresh.isRefreshing = action == 0
    }
}
