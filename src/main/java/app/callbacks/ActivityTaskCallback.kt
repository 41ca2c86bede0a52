/*
 * Posts action to the activity's UI thread when a result arrives and kind is 18; every other kind
 * ignores the result.
 */
package app.callbacks

import android.app.Activity
import results.ResultCallback

/**
 * Hears that a compression finished (onResult gets the archive's path). Kind 18: the storage screen
 * reloads through action on the UI thread.
 */
class ActivityTaskCallback(
    private val kind: Int,
    private val activity: Activity,
    private val action: () -> Any?
) : ResultCallback {
    override fun onResult(o: Any?) {
        when (kind) {
            18 -> {
                // A null or non-String result throws here, before action is scheduled.
                o as String
                activity.runOnUiThread { action.invoke() }
            }
        }
    }
}
