/*
 * Handles buttons on the lock verification screen by action code: 0 acts like the back button, 1
 * opens the security-question screen and finishes this one, and any other code works as a
 * backspace on the PIN being typed.
 */
package app.lock.nav

import android.view.View
import app.activity.createIntentWithExtras
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVerifyLockBinding as VerifyLockBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question.VerifyQuestionActivity

class VerifyLockClickListener(
    private val activity: VerifyLockActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                activity.startActivity(activity.createIntentWithExtras(VerifyQuestionActivity::class.java))
                activity.finish()
            }
            else -> {
                val binding = activity.binding as VerifyLockBinding
                // Remove the last entered digit
                if (activity.enteredPin.isNotEmpty()) {
                    // For example, "1234" becomes "123". With an empty PIN nothing changes and the
                    // text view is left as it is.
                    activity.enteredPin = activity.enteredPin.substring(0, activity.enteredPin.length - 1)
                    binding.pinText.text = activity.enteredPin
                }
            }
        }
    }
}
