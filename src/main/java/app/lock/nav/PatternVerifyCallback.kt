/*
 * Checks a drawn lock pattern against the string saved under the "pattern" preference key.
 * PatternHelper turns the dots into a string, which is compared with the stored one. On a match in
 * update mode, this screen opens the lock creation screen and finishes. On a match outside update
 * mode, it shows a dialog with a VerifyLockResult for action 1. On a mismatch it shows two error
 * toasts and clears the pattern so the user can draw again.
 */
package app.lock.nav

import app.activity.createIntentWithExtras
import app.callback.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVerifyLockBinding as VerifyLockBinding
import app.lock.PatternHelper
import app.lock.nav.VerifyLockResult as ActivityCallback
import app.core.AppPreferences
import app.ui.helpers.ToastUtils
import com.andrognito.patternlockview.PatternLockView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity
import helper.ActivityHelper

class PatternVerifyCallback(
    private val binding: VerifyLockBinding,
    private val activity: VerifyLockActivity
) : ResultCallback {
    override fun onResult(result: ArrayList<*>?) {
        // A result that is not an ArrayList becomes null through the safe cast before it is
        // converted.
        val dotsStr = PatternHelper.dotsToString(binding.patternLockView, result as? ArrayList<PatternLockView.Dot>)
        val storedPattern = AppPreferences.preferences.getString("pattern", "")
        if (storedPattern == dotsStr) {
            if (activity.updateMode) {
                activity.startActivity(activity.createIntentWithExtras(CreateLockActivity::class.java))
                activity.finish()
            } else {
                ActivityHelper.showDialog(activity, ActivityCallback(activity, 1))
            }
        } else {
            ToastUtils.show(activity, 0, activity.getString(R.string.lock_incorrect))
            ToastUtils.show(activity, 0, activity.getString(R.string.pattern_incorrect))
            binding.patternLockView.clearPattern()
        }
    }
}
