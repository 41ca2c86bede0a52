/*
 * Forwards values downstream while the predicate holds. The first rejected value is dropped and
 * AbortFlowException stops the upstream, so later values never arrive.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class TakeWhileCollector(
    @JvmField val predicate: suspend (Any?) -> Boolean,
    @JvmField val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate(value)) {
            throw AbortFlowException(this)
        }
        downstream.emit(value)
    }
}
