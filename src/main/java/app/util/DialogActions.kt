/*
 * Gives dialog fragments one entry point for work on their host activity.
 */
package app.util

import android.app.Activity
import androidx.fragment.app.Fragment
import app.ads2.runIfAlive

/**
 * Actions a dialog starts on its host: the action gets the host activity, and runs only while the
 * dialog is attached and its activity is neither finishing nor destroyed.
 */
object DialogActions {
    @JvmStatic
    fun launch(dialog: Fragment, action: (Activity) -> Any?) {
        // The cast to Activity throws if runIfAlive hands over anything that is not an Activity.
        dialog.runIfAlive { action(it as Activity) }
    }
}
