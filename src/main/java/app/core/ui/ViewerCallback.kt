/*
 * Only kind 2 acts on a result; every other kind ignores the call.
 */
package app.core.ui

import android.app.Activity
import results.ResultCallback

/**
 * Hears that a compression finished (onResult gets the archive's path). Kind 2: the photo viewer
 * reloads through action on the UI thread.
 */
class ViewerCallback(
    private val kind: Int,
    private val activity: Activity,
    private val action: () -> Any?
) : ResultCallback {
    override fun onResult(o: Any?) {
        when (kind) {
            2 -> {
                // A result that is null or not a String throws here, before action is posted.
                o as String
                activity.runOnUiThread { action.invoke() }
            }
        }
    }
}
