/*
 * Shows the please_wait string through ToastUtils in either mode. If the fragment is no longer
 * attached to an activity, nothing is shown.
 */
package app.apk.callbacks

import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment

internal class ShowMessageRunnable(
    private val fragment: APKFragment,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.activity?.let { ToastUtils.show(it, 0, fragment.getString(R.string.please_wait)) }
            else -> fragment.activity?.let { ToastUtils.show(it, 0, fragment.getString(R.string.please_wait)) }
        }
    }
}
