/*
 * Combined success and failure listener for the Drive download tasks; kind picks which callback
 * does work, and the other does nothing.
 */
package listeners

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Task listeners of the Drive download batch, selected by [kind]: 10 logs a failed download, 11
 * hands the task's result to [target].
 */
class SeekMode(val kind: Int, val target: Any? = null) : OnSuccessListener<Any?>, OnFailureListener {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            // For kind 11, target must be a one-argument function, or the cast throws.
            11 -> (target as (Any?) -> Any?).invoke(result)
            else -> Unit
        }
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            10 -> Log.e("GoogleDrive", "Download failed: ${e.message}")
            else -> Unit
        }
    }
}
