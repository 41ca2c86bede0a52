/*
 * Closes the activity when its dialog is dismissed with kind 1; other kinds ignore the dismissal.
 */
package app.ui.listener

import android.app.Activity
import android.content.DialogInterface

/**
 * Dismiss listener of an activity's dialog. Kind 1 (the video player's playback error alert)
 * closes the activity once the alert is gone.
 */
class ContextListener(val kind: Int, val activity: Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            // finish() runs however the dialog went away, whether by button, back press or code.
            1 -> activity.finish()
        }
    }
}
