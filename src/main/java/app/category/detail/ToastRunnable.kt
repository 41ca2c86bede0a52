/*
 * Shows a toast on the category detail screen when run, and is posted through runOnUiThread by
 * CategoryLoadCallback.onFailure. Every kind shows the same string resource, so kind does not
 * change the message.
 */
package app.category.detail

import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity

class ToastRunnable(val activity: CategoryDetailActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ToastUtils.showToast(activity, 0, activity.getString(R.string.txt_folder_already_in_safe_folder))
            1 -> ToastUtils.showToast(activity, 0, activity.getString(R.string.txt_folder_already_in_safe_folder))
            else -> ToastUtils.showToast(activity, 0, activity.getString(R.string.txt_folder_already_in_safe_folder))
        }
    }
}
