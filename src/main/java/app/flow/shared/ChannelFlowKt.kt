/*
 * Shared flow helpers: an empty continuation array, a fusion call with default settings, and
 * invokeWithContext. invokeWithContext starts a suspend block directly in the caller's frame while
 * the thread state for a given context is installed.
 */
package app.flow.shared

import app.flow.b_2
import app.flow.shared.g_2
import app.flow.shared.l_2
import kotlinx.coroutines.internal.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow

/**
 * One shared zero-length array, so returning no continuations needs no new allocation.
 */
@JvmField
val EMPTY_CONTINUATIONS: Array<Continuation<*>?> = arrayOfNulls<Continuation<*>?>(0)

/**
 * Passes the arguments straight to the flow's own b; the defaults are capacity -3 and SUSPEND on
 * overflow.
 */
internal fun <T> g_2<T>.fuseChannelFlow(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): b_2<T> = b(context, capacity, onBufferOverflow)

/**
 * Runs [block] with [value] in the caller's thread while the thread state of [context] is installed.
 */
suspend fun <T, V> invokeWithContext(
    context: CoroutineContext,
    value: V,
    threadState: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldState = c_2.c(context, threadState)
    try {
        block.startCoroutineUninterceptedOrReturn(value, l_2(continuation, context))
    } finally {
        // The finally block also runs when the block suspends, so the thread state stays installed
        // only for the part that runs synchronously before the first suspension.
        c_2.a(context, oldState)
    }
}
