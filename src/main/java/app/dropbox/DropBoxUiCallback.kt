/*
 * Handles four activity callbacks selected by mode: reporting a restore result, cancelling the
 * running job without or with a toast, and dismissing the open dialog. The cancel paths cancel
 * currentJob, set the field to null and hide progress, in that order.
 */
package app.dropbox

import app.R
import kotlinx.coroutines.Job as CancellableJob
import app.image.showToast
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import android.app.Activity
import androidx.fragment.app.DialogFragment
import kotlin.Function1 as Callback
import java.util.concurrent.CancellationException
import kotlin.Result

class DropBoxUiCallback (private val activity: DropBoxActivity, private val mode: Int) :
    Callback<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 expects a Kotlin Result. Success shows a toast and reloads the files, and
                // failure shows the unknown-error text with the exception message appended.
                val result = p1 as Result<*>
                val defaultValue = DropBoxActivity.DEFAULT_VALUE
                if (result.isSuccess) {
                    val string = activity.getString(R.string.restore_completed)
                    activity.showToast(string)
                    activity.reloadFiles()
                }
                val e = result.exceptionOrNull()
                if (e != null) {
                    activity.showToast(activity.getString(R.string.unknown_error) + e.message
                    )
                }
                return Unit
            }
            1 -> {
                val job: CancellableJob? = activity.currentJob
                // The job is cancelled with a null cause, and clearing currentJob afterwards means
                // a later cancel finds nothing to stop.
                job?.cancel(null as CancellationException?)
                activity.currentJob = null as CancellableJob?
                activity.hideProgress()
                return Unit
            }
            2 -> {
                // Mode 2 performs the same cancellation as mode 1, requires a String argument, and
                // also shows the cancelled toast.
                val s = p1 as String
                val defaultValue = DropBoxActivity.DEFAULT_VALUE
                val job: CancellableJob? = activity.currentJob
                job?.cancel(null as CancellationException?)
                activity.currentJob = null as CancellableJob?
                val string = activity.getString(R.string.dialog_cancelled_with_quotes)
                ToastUtils.show(activity, 0, string)
                activity.hideProgress()
                return Unit
            }
            else -> {
                // Any other mode requires an Activity argument and dismisses
                // activity.dialogFragment if one is set.
                val callerActivity = p1 as Activity
                val defaultValue = DropBoxActivity.DEFAULT_VALUE
                val dialog: DialogFragment? = activity.dialogFragment
                dialog?.dismiss()
                return Unit
            }
        }
    }
}
