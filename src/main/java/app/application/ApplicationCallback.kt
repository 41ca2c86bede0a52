/*
 * Acts as a one-argument callback for ApplicationActivity, and its work depends on kind. Kind 0
 * expects a Boolean and calls finishBackPressed. Any other kind expects an AdView and passes an
 * ActionDispatcher with code 1 to runIfAlive.
 */
package app.application

import app.activity.runIfAlive
import app.ads.ActionDispatcher
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity
import com.google.android.gms.ads.AdView

class ApplicationCallback(
    private val activity: ApplicationActivity,
    private val kind: Int,
) : Callback<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                p1 as Boolean
                ApplicationActivity.finishBackPressed(activity)
            }
            else -> {
                p1 as AdView

                val dispatcher = ActionDispatcher(1, activity, p1)
                runIfAlive(activity, dispatcher)
            }
        }
        return Unit
    }
}
