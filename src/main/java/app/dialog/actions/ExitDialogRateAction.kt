/*
 * Handles a rating choice in the exit dialog. It casts the argument to Activity, dismisses the
 * dialog and reports value through ExitDialog.onRated. Then, for kind 0, it opens the app's store
 * page with openUrl; for any other kind it starts a feedback e-mail with sendEmail.
 */
package app.dialog.actions

import android.app.Activity
import app.activity.openUrl
import app.activity.sendEmail
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.exit_dialog.ExitDialog

class ExitDialogRateAction(
    private val dialog: ExitDialog,
    private val value: Float,       // passed on to ExitDialog.onRated
    private val kind: Int,          // 0 => open the store page, else => send a feedback e-mail
) : Callback<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        val a = Unit
        val v = value
        val b = dialog
        when (kind) {
            0 -> {
                val activity = p1 as Activity
                b.dismiss()
                ExitDialog.onRated.invoke(v)
                val act = b.activity
                // Both follow-ups need the dialog's host activity; when activity is null, only the
                // dismiss and the rating callback happen.
                if (act != null) {
                    val pkg = b.activity?.packageName
                    openUrl(act, "https://play.google.com/store/apps/details?id=$pkg")
                }
                return a
            }
            else -> {
                val activity = p1 as Activity
                b.dismiss()
                ExitDialog.onRated.invoke(v)
                val act = b.activity
                if (act != null) {
                    val email = b.getString(2132017271)
                    // The recipient and the subject both come from string resources, and the
                    // subject is the literal prefix followed by the second resource string.
                    val subject = "Feedback For " + b.resources.getString(2132017275)
                    sendEmail(act, email, subject)
                }
                return a
            }
        }
    }
}
