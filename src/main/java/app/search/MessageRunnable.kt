/*
 * Shows a results toast on the search screen when run, choosing the text by message. The value 0
 * uses the plain results string, and every other value uses the results-in-folders string. Because
 * it implements Runnable, it can be posted to a handler or view.
 */
package app.search

import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity

class MessageRunnable(
    private val activity: SearchActivity,
    private val message: Int
) : Runnable {
    override fun run() {
        when (message) {
            0 -> {
                ToastUtils.show(activity,0, activity.getString(R.string.results_found_))
            }

            1, 2 -> {
                ToastUtils.show(activity,0, activity.getString(R.string.results_found_in_folders))
            }

            else -> ToastUtils.show(activity,0, activity.getString(R.string.results_found_in_folders))
        }
    }
}
