/*
 * Handles two clicks on the verify-question screen. Code 0 goes back, and any other code installs
 * a code-6 CallbackDispatcher as the sheet's static callback, then shows the forget-question
 * sheet.
 */
package app.verify

import android.view.View
import app.dispatch.CallbackDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question.VerifyQuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetQuestionSheet

class VerifyQuestionClickListener(private val activity: VerifyQuestionActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // Assigned before show, so the sheet finds the callback when it reports.
                ForgetQuestionSheet.callback = CallbackDispatcher(6, activity)
                ForgetQuestionSheet().show(activity.supportFragmentManager, "")
            }
        }
    }
}
