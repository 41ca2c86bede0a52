/*
 * A suspend lambda of two arguments, run as a state machine. invoke builds a fresh instance
 * holding the collector, and invokeSuspend passes that collector to the operator. If that call
 * suspends, the marker is returned up; the later resume takes the second branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.flow.internal

import app.flow.FlowCollector
import kotlin.b_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
    c = "kotlinx.coroutines.flow.internal.ChannelFlowOperator\$collectWithContextUndispatched\$2",
    f = "ChannelFlow.kt",
    l = [148],
    m = "invokeSuspend"
)
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(
    private val operator: ChannelFlowOperator<*, *>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

    private var label = 0
    private var collector: Any? = null

    /**
     * Each call gets its own instance, with the argument stored as collector, so concurrent runs
     * share no label or collector.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = `ChannelFlowOperator$collectWithContextUndispatched$2`(operator, completion)
        lambda.collector = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // A first argument that is not a FlowCollector throws ClassCastException here.
        return (create(value as FlowCollector<*>, completion as Continuation<*>) as `ChannelFlowOperator$collectWithContextUndispatched$2`)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // label 0: start collecting; label 1: resumed after a suspension
        when (label) {
            0 -> {
                b_2.b(result)
                val flowCollector = collector as FlowCollector<*>
                // The label is set before the call, so a resume after suspension goes to branch 1
                // instead of starting the collection again.
                label = 1
                // Returning COROUTINE_SUSPENDED tells the caller that the result will come later
                // through this continuation.
                if (operator.g(flowCollector, this) === suspended) {
                    return suspended
                }
            }
            1 -> b_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
