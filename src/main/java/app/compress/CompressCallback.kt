/*
 * Posts action to the activity's UI thread when a result arrives and kind is 7; every other kind
 * ignores the result.
 */
package app.compress

import android.app.Activity
import results.ResultCallback

/**
 * Hears that a compression finished (onResult gets the archive's path). Kind 7: the search screen
 * reloads through action on the UI thread.
 */
class CompressCallback(
    private val kind: Int,
    private val activity: Activity,
    private val action: () -> Any?
) : ResultCallback {
    override fun onResult(o: Any?) {
        when (kind) {
            7 -> {
                // A null or non-String result throws here, so action is never scheduled for it.
                o as String
                activity.runOnUiThread { action.invoke() }
            }
        }
    }
}
