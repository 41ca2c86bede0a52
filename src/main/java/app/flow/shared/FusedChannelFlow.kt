/*
 * Wraps an upstream flow so that collecting it just calls c on the inherited d with the collector.
 * Fusing it with a new context, capacity or overflow setting builds another FusedChannelFlow
 * around the same d.
 */
package app.flow.shared

import app.flow.b_2
import app.flow.c_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Channel flow over an upstream flow; collecting it collects the upstream directly.
 */
internal class FusedChannelFlow<T>(
    flow: b_2<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : kotlinx.coroutines.flow.internal.b_2<T, T>(flow, context, capacity, onBufferOverflow) {
    /**
     * The new instance takes only the given settings; the upstream d is passed along as it is.
     */
    override fun d(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): kotlinx.coroutines.flow.internal.a_2<T> = FusedChannelFlow(d, context, capacity, onBufferOverflow)

    override fun e(): b_2<T> = d

    /**
     * No channel or extra coroutine sits between the collector and d.
     */
    override suspend fun g(collector: c_2<T>) {
        d.c(collector)
    }
}
