/*
 * Completion listener for Drive download tasks. For kind 0, target is the IntRef counter the batch
 * shares and payload is the progress callback.
 */
package drive.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * Completion step of each download of a Drive batch, selected by [kind]. Kind 0 counts the
 * finished transfer in the counter the batch shares and reports the count to the progress
 * callback.
 */
class CountCallback<T>(val kind: Int, val target: Any?, val payload: Any?) : OnCompleteListener<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<T>) {
        // Any kind other than 0 does nothing on completion.
        when (kind) {
            0 -> {
                // onComplete fires on success, failure and cancellation alike, so every finished
                // task raises the count. After three tasks finish, the callback gets 3.
                val finished = target as Ref.IntRef
                val progressCallback = payload as (Any?) -> Any?
                finished.element++
                progressCallback.invoke(finished.element)
            }
            else -> Unit
        }
    }
}
