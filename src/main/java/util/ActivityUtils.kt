/*
 * Wraps Activity.runOnUiThread in a static method callable from Java.
 */
package util

import android.app.Activity

/** Small helpers for work an activity must do on its UI thread. */
object ActivityUtils {
    /** Posts [action] to the activity's UI thread (or runs it now when already there). */
    @JvmStatic
    fun runOnUi(activity: Activity, action: Runnable) {
        activity.runOnUiThread(action)
    }
}
