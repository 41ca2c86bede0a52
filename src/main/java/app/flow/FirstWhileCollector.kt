/*
 * Skips values until the predicate accepts one, then stores it in the result ref and throws
 * AbortFlowException to stop collection. If no value matches, the ref is left unchanged.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class FirstWhileCollector(
    @JvmField val predicate: suspend (Any?) -> Boolean,
    @JvmField val result: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            result.element = value
            throw AbortFlowException(this)
        }
    }
}
