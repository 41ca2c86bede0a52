/*
 * Sends a string to Logcat at debug level, always under the fixed tag "TAG".
 */
package logging

import android.util.Log

/** Writes this text to the debug log. */
fun String.logDebug() {
    Log.d("TAG", this)
}
