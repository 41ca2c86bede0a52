/*
 * Bridges archiver callbacks into an ExtractTask. For kind 1, each call refreshes the task's size
 * counters and then hands the messages to onProgressUpdate. Any other kind does nothing and
 * returns Unit.
 */
package app.net.tls

import app.extract.ExtractTask

/**
 * Listener handed to the archiver's callback. Kind 1: an ExtractTask takes the archiver's totals
 * and the message list (a file name, or a key and its value) into onProgressUpdate.
 */
class FragmentRefreshRunnable(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(messages: Any?): Any? {
        when (kind) {
            1 -> {
                val task = target as ExtractTask
                // A null callbackImpl skips the refresh, so both sizes keep their previous values
                // while the progress update still runs.
                task.callbackImpl?.let {
                    task.totalSize = it.total
                    task.extractedSize = it.completed
                }
                task.onProgressUpdate(messages)
            }
        }
        return Unit
    }
}
