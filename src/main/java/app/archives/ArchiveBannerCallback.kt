/*
 * Acts as a one-argument callback for ArchiveActivity, and its work depends on kind. Kind 0
 * expects a Boolean, which is only cast, and calls finishBackPressed. Any other kind wraps the
 * AdView in an ActionDispatcher with code 3 and passes it to runIfAlive.
 */
package app.archives

import app.activity.runIfAlive
import app.ads.ActionDispatcher
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.google.android.gms.ads.AdView

class ArchiveBannerCallback(private val activity: ArchiveActivity, private val kind: Int) :
    Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                p1 as Boolean
                ArchiveActivity.finishBackPressed(activity)
            }
            else -> {
                p1 as AdView

                val dispatcher = ActionDispatcher(3, activity, p1)
                runIfAlive(activity, dispatcher)
            }
        }
        return Unit
    }
}
