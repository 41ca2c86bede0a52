/*
 * Handles download-screen events by index. Index 0 takes a Boolean and calls the activity's
 * goBack; any other index takes an AdView and hands it, with the activity, to runIfAlive.
 */
package app.download

import app.ads.ActionDispatcher
import app.activity.runIfAlive

class DownloadActionHandler(
    val activity: com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadActivity,
    val index: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                // The Boolean is cast only as a type check; its value is not read.
                p1 as Boolean
                val activity = activity
                com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadActivity.goBack(activity)
                return kotlin.Unit
            }
            else -> {
                val adView = p1 as com.google.android.gms.ads.AdView
                val activity2 = activity
                runIfAlive(activity2, ActionDispatcher(15, activity2, adView))
                return kotlin.Unit
            }
        }
    }
}
