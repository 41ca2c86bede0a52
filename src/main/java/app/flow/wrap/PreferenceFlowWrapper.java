/*
 * Adapts an upstream flow so that each value it emits passes through a PreferenceCollector built
 * from the given preference key and default value before reaching the caller's collector;
 * collection itself is delegated to the upstream flow.
 */
package app.flow.wrap;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PreferenceFlowWrapper implements Flow
{
	public final Flow flow;
	public final Preferences.Key key;
	public final Object defaultValue;

	public PreferenceFlowWrapper(Flow flow, Preferences.Key key, Object defaultValue)
	{
		this.flow = flow;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	@Override
	public final Object collect(FlowCollector resultCollector, Continuation cont)
	{
		PreferenceCollector collector = new PreferenceCollector(resultCollector, key, defaultValue);
		Object t = flow.collect(collector, cont);
		// The suspended marker must be passed back so the coroutine can resume later; any other
		// result means collection has finished and is reported as Unit.
		return t == CoroutineSingletons.COROUTINE_SUSPENDED ? t : Unit.INSTANCE;
	}
}
