// Stand-in for kotlinx-coroutines-play-services' Task.await(): suspends until the Play services Task
// (itself a stand-in here) is complete, then returns its result or throws its failure.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    if (isComplete) return completedResult()
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener({ it.run() }) { task ->
            if (task.isCanceled) cont.cancel()
            else {
                val e = task.exception
                if (e == null) cont.resume(task.result) else cont.resumeWithException(e)
            }
        }
    }
}

private fun <T> Task<T>.completedResult(): T {
    if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
    return exception?.let { throw it } ?: result
}
