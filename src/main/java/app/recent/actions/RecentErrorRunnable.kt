/*
 * Holds the UI-side outcome of a recent-files background operation. RecentLoadCallback.onFailure
 * posts kind 0 or 1 through runOnUiThread, and both of those kinds end in the error toast.
 */
package app.recent.actions

import app.ui.helpers.ToastUtils.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment

/**
 * Runs on the UI thread when posted. Kind 2 reloads the view model files, and every other kind
 * shows the same error toast.
 */
class RecentErrorRunnable(
    val fragment: RecentFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Fragment.getActivity is null once the fragment is detached, so in that case the
                // toast is skipped rather than shown without a Context.
                val activity = fragment.activity
                if (activity != null) {
                    val string = fragment.getString(R.string.error)
                    showToast( activity, 0, string)
                }
            }

            1 -> {
                val activity = fragment.activity
                if (activity != null) {
                    val string = fragment.getString(R.string.error)
                    showToast( activity, 0, string)
                }
            }

            2 -> {
                // Unlike the toast branches, this one calls loadData(null) without first checking
                // fragment.activity.
                fragment.activityViewModel.loadData(null)
            }

            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    val string = fragment.getString(R.string.error)
                    showToast( activity, 0, string)
                }
            }
        }
    }
}
