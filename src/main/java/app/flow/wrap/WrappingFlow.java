/*
 * Adapts an upstream flow by wrapping the caller's collector in a HomeCategoriesCollector and
 * collecting the upstream flow with it.
 */
package app.flow.wrap;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WrappingFlow implements Flow
{
	public final Flow flow;

	public WrappingFlow(Flow flow)
	{
		this.flow = flow;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation cont)
	{
		HomeCategoriesCollector wrappingCollector = new HomeCategoriesCollector(collector);
		Object t = flow.collect(wrappingCollector, cont);
		// Returning the suspended marker unchanged lets the caller suspend; a completed collection
		// becomes Unit.
		return t == CoroutineSingletons.COROUTINE_SUSPENDED ? t : Unit.INSTANCE;
	}
}
