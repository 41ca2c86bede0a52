/*
 * Handles the rating dialog's two outcomes. Kind 0 opens the app's store listing by package name,
 * and any other kind starts a feedback e-mail to the developer address, with the app name in the
 * subject. Both paths call onRatingAction on the dialog first.
 */
package app.rating2

import android.app.Activity
import app.activity.openUrl
import app.activity.sendEmail
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog

class RatingCallback(val dialog: RatingDialog, val kind: Int) :
    Callback<Any, Any?> {
    /**
     * The argument must be an Activity or the cast throws. Each action uses dialog.activity and is
     * skipped when that is null, but onRatingAction still runs.
     */
    override fun invoke(success: Any): Any {
        val activity = success as Activity

        // 0 opens the store page, anything else starts a feedback e-mail
        when (kind) {
            0 -> {
                dialog.onRatingAction()
                dialog.activity?.let {
                    openUrl(it, "https://play.google.com/store/apps/details?id=" + dialog.activity?.packageName)
                }

            }
            else -> {
                dialog.onRatingAction()
                dialog.activity?.let {
                    sendEmail(
                        it,
                        dialog.getString(R.string.email_developer),
                        "Feedback For " + dialog.resources.getString(R.string.app_name)
                    )
                }

            }
        }
        return Unit
    }
}
