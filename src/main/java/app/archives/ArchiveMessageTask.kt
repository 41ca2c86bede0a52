/*
 * Runs one action on ArchiveActivity chosen by kind. Kind 0 shows the delete-done toast, and kinds
 * 1, 2 and 3 all show the same bookmark-done toast. Any other kind asks the activity's view model
 * to refresh with a null argument. Each toast goes through ToastUtils.showToast with 0 as its
 * second argument.
 */
package app.archives

import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity

class ArchiveMessageTask(private val activity: ArchiveActivity, private val kind: Int) : Runnable {


    override fun run() {
        when (kind) {
            0 -> {
                val title = activity.getString(R.string.file_delete_done)
                ToastUtils.showToast(activity, 0, title)
            }

            1 -> {
                val title = activity.getString(R.string.file_bookmark_done)
                ToastUtils.showToast(activity, 0, title)

            }

            2 -> {
                val title = activity.getString(R.string.file_bookmark_done)

                ToastUtils.showToast(activity, 0, title)

            }

            3 -> {
                val title = activity.getString(R.string.file_bookmark_done)
                ToastUtils.showToast(activity, 0, title)

            }

            else -> {
                val viewModel = activity.getViewModel()
                viewModel.refresh(null)
            }
        }
    }
}
