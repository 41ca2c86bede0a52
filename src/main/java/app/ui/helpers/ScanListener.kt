/*
 * Stops a posted fallback and runs the callback on the UI thread once a media scan reports
 * completion.
 */
package app.ui.helpers

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler

/**
 * Hears the end of a media scan that has a fallback posted on [handler]: the fallback is dropped and
 * [callback] runs on the UI thread of [activity] instead.
 */
class ScanListener(
    private val handler: Handler,
    private val activity: Activity,
    private val callback: () -> Unit
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // A null token removes every pending callback and message on this handler, so a fallback
        // not yet run cannot run the callback a second time.
        handler.removeCallbacksAndMessages(null)
        activity.runOnUiThread { callback() }
    }
}
