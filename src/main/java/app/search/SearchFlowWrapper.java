/*
 * Wraps an upstream flow so that each collector is handed to it inside a FileTypeCollector.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SearchFlowWrapper implements Flow {
    public final Flow upstream;

    public SearchFlowWrapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FileTypeCollector fileTypeCollector = new FileTypeCollector(flowCollector);
        Object objCollect = this.upstream.collect(fileTypeCollector, continuation);
        // The suspension marker is passed back when the upstream suspends, so the caller resumes
        // later; otherwise collection has finished and Unit is returned.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
