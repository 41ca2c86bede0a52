/*
 * Runs the action on each value, then forwards it downstream. If the action throws, the value is
 * not forwarded.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class OnEachCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val action: suspend (Any?) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        action(value)
        downstream.emit(value)
    }
}
