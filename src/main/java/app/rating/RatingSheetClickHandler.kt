/*
 * Handles a button on a rating sheet. Every action closes the sheet and runs the sheet's default
 * callback. Action 0 then opens the store page for the host's package, and action 1 starts a
 * feedback email with the contact address and the app name in the subject.
 */
package app.rating

import app.activity.openUrl
import app.activity.sendEmail
import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rating.RatingSheet

class RatingSheetClickHandler(private val sheet: RatingSheet, private val action: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val activity = value as Activity
        when (action) {
            0 -> {
                sheet.closeSheet()
                RatingSheet.defaultCallback()
                val hostActivity = sheet.activity
                // A sheet that is no longer attached has no activity, so no link or email is
                // started.
                if (hostActivity != null) {
                    openUrl(hostActivity, "https://play.google.com/store/apps/details?id=${sheet.activity?.packageName}")
                }
            }
            1 -> {
                sheet.closeSheet()
                RatingSheet.defaultCallback()
                val hostActivity = sheet.activity
                if (hostActivity != null) {
                    val emailAddress = sheet.getString(com.file.manager.file.organizer.file.explorer.manage.files.R.string.contact_email)
                    val subject = "Feedback For ${sheet.resources.getString(com.file.manager.file.organizer.file.explorer.manage.files.R.string.app_name)}"
                    sendEmail(hostActivity, emailAddress, subject)
                }
            }
            else -> {
                sheet.closeSheet()
                RatingSheet.defaultCallback()
            }
        }
        // Always returns Unit, so the caller gets no result back from the click.
        return Unit
    }
}
