package app.list2

import kotlinx.coroutines.Job as CancellableTask
import kotlin.jvm.internal.Ref

class CallbackClearer(
    private val callbackRef: Ref.ObjectRef<CancellableTask>,
    // Every mode clears the reference the same way
    private val mode: Int
) : () -> Unit {
    /**
     * Cancels whatever task the ref holds at call time. A null element is skipped.
     */
    override fun invoke() {
        callbackRef.element?.cancel(null)
    }
}
