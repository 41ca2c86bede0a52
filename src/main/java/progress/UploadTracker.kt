package progress

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.io.InputStream

/**
 * Shows an upload's progress in a Snackbar on [root]: [uploading] and the share of the stream read
 * so far. The Snackbar goes when the status reaches [Status.FINISHED].
 */
class UploadTracker(root: View, private val uploading: String, private val activity: Activity) {

    private val snackbar: Snackbar = Snackbar.make(root, uploading, Snackbar.LENGTH_INDEFINITE)

    val status = Status()

    init {
        activity.runOnUiThread { snackbar.show() }
    }

    /** [bytesRead] of [input] were read; what is left is what the stream still has available. */
    fun onProgress(bytesRead: Int, input: InputStream) {
        val total = bytesRead.toLong() + input.available()
        val percent = if (total > 0) bytesRead * 100L / total else 0L
        activity.runOnUiThread { snackbar.setText("$uploading $percent%") }
    }

    inner class Status {
        var value: Int = STARTED
            private set

        fun update(state: Int) {
            value = state
            if (state == FINISHED) {
                activity.runOnUiThread { snackbar.dismiss() }
            }
        }
    }

    companion object {
        const val STARTED = 1
        const val FINISHED = 3
    }
}
