/*
 * Captures the activity when built and acts on it only in run, so hiding the keyboard waits until
 * the runnable executes.
 */
package app.ui.helpers

import android.app.Activity

/**
 * Runnable that hideKeyboardOnUiThread posts to the main looper (kind 0): hides the keyboard of
 * [activity].
 */
class ApiResult(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        activity.hideKeyboard()
    }
}
