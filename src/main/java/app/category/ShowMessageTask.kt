/*
 * Holds a runnable that, when run, shows a short toast with the failed_to_delete_file string on
 * the fragment's activity, going through ToastUtils.
 */
package app.category

import android.widget.Toast
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import app.ui.helpers.ToastUtils

/**
 * action only picks a branch inside run. All four branches, including else, make the same
 * ToastUtils call, so any Int value gives the same toast.
 */
class ShowMessageTask(
    val fragment: AllFileFragment,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            // activity is read with a safe call, so if the fragment has no activity (for example
            // after it detaches), neither getString nor the toast runs.
            0 -> fragment.activity?.let {
                ToastUtils.show(it, Toast.LENGTH_SHORT, fragment.getString(R.string.failed_to_delete_file))
            }
            1 -> fragment.activity?.let {
                ToastUtils.show(it, Toast.LENGTH_SHORT, fragment.getString(R.string.failed_to_delete_file))
            }
            2 -> fragment.activity?.let {
                ToastUtils.show(it, Toast.LENGTH_SHORT, fragment.getString(R.string.failed_to_delete_file))
            }
            else -> fragment.activity?.let {
                ToastUtils.show(it, Toast.LENGTH_SHORT, fragment.getString(R.string.failed_to_delete_file))
            }
        }
    }
}
