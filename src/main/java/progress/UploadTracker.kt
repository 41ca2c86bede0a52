/*
 * Ties a Snackbar's lifetime to an upload: the Snackbar is shown when the tracker is built and
 * dismissed when the status is updated to FINISHED.
 */
package progress

import android.app.Activity
import android.view.View
import app.splash.actions.SplashTaskFunction
import com.google.android.material.snackbar.Snackbar
import java.io.InputStream

/**
 * Shows an upload's progress in a Snackbar on [root]: [uploading] and the share of the stream read
 * so far. The Snackbar goes when the status reaches [Status.FINISHED].
 */
class UploadTracker(root: View, val uploading: String, val activity: Activity) {

    /**
     * LENGTH_INDEFINITE keeps the Snackbar up until it is dismissed rather than letting it time
     * out.
     */
    val notice: Snackbar = Snackbar.make(root, uploading, Snackbar.LENGTH_INDEFINITE)

    /** The share of the stream last shown in [notice] (SplashTaskFunction kind 1). */
    var lastProgress: Double = 0.0

    val status = Status()

    init {
        activity.runOnUiThread { notice.show() }
    }

    /** [bytesRead] of [input] were read; what is left is what the stream still has available. */
    fun onProgress(bytesRead: Int, input: InputStream) {
        // The work goes to SplashTaskFunction kind 1, along with this tracker and the stream.
        SplashTaskFunction(1, this, input).invoke(bytesRead)
    }

    inner class Status {
        var value: Int = STARTED
            private set

        /**
         * Any value is stored, but only 3 (FINISHED) dismisses: update(2) changes value and leaves
         * the Snackbar showing.
         */
        fun update(state: Int) {
            value = state
            if (state == FINISHED) {
                activity.runOnUiThread { notice.dismiss() }
            }
        }
    }

    companion object {
        const val STARTED = 1
        const val FINISHED = 3
    }
}
