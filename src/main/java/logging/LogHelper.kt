/*
 * Writes one fixed error-level line to Logcat under whatever tag the caller passes, callable from
 * Java as a static method.
 */
package logging

import android.util.Log

/** Logging for the start-up config code: notes under [tag] that a config read failed. */
object LogHelper {
    @JvmStatic
    fun log(tag: String) {
        Log.e(tag, "Remote config read failed; the defaults stand")
    }
}
