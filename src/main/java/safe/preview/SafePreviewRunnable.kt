/*
 * A Runnable for the safe preview activity: mode 0 reports a failed decryption with a short toast,
 * and any other mode reloads the safe folder data and then leaves the screen.
 */
package safe.preview

import android.widget.Toast
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import kotlin.Lazy as LazyHolder
import app.ui.helpers.ToastUtils

class SafePreviewRunnable(private val activity: SafePreviewActivity, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> ToastUtils.show(
                activity, Toast.LENGTH_SHORT,
                activity.getString(R.string.decryption_failed)
            )
            else -> {
                SafePreviewActivity.DEFAULT_VALUE

                // Reloading comes before onBackPressed, so the refresh is requested while the
                // activity is still in place.
                activity.safeFolderViewModel.loadData()

                activity.onBackPressed()
            }
        }
    }
}
