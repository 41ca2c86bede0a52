/*
 * Counts active holders under the instance monitor. tryAcquire adds one unless closed is set, and
 * each successful tryAcquire is matched by one release.
 */
package app.filelock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CloseGuard(
    val closeAction: app.core.Action
) {
    val blockCount: AtomicInteger = AtomicInteger(0)
    val closed: AtomicBoolean = AtomicBoolean(false)

    fun tryAcquire(): Boolean {
        synchronized(this) {
            if (!closed.get()) {
                blockCount.incrementAndGet()
                return true
            }
            return false
        }
    }

    fun release() {
        synchronized(this) {
            blockCount.decrementAndGet()
            // The check runs after the decrement, so the count is already -1 when this throws.
            if (blockCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }
}
