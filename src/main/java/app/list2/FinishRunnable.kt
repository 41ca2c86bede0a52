/*
 * run picks one UI reaction for each code; any code not listed, 3 included, does nothing.
 */
package app.list2

import android.widget.Toast
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity

/**
 * Posted to StorageActivity's UI thread when a job ends, the code tells which: 1 a listing was
 * shown, 2 the Drive copy is done, 4 moving to the trash failed, 5 moving to the safe folder
 * failed, 6 an extraction failed, 7 an extraction succeeded.
 */
class FinishRunnable(val activity: StorageActivity, val code: Int) : Runnable {
    override fun run() {
        when (code) {
            // the pull-to-refresh spinner stops once the new listing is shown
            1 -> activity.getBinding().swipeRefresh.isRefreshing = false
            2 -> {
                // The dialog is dismissed before the selection is cleared; a null dialog is
                // skipped, but the selection is still cleared.
                activity.copyMoveDialog?.dismiss()
                activity.cancelSelection()
            }
            // Codes 4, 5 and 6 all show the same short toast.
            4, 5, 6 -> ToastUtils.show(activity, Toast.LENGTH_SHORT, activity.getString(R.string.operation_failed))
            7 -> activity.reloadCurrentPath()
        }
    }
}
