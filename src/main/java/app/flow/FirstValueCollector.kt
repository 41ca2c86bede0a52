/*
 * Stores the first emitted value in the shared ref, then throws AbortFlowException so the upstream
 * stops after one value.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class FirstValueCollector(
    @JvmField val target: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.element = value
        throw AbortFlowException(this)
    }
}
