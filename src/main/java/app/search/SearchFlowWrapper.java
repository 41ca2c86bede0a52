package app.search;

import app.context.elements.Continuation;
import app.flow.Flow;
import app.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unit.Unit;

public final class SearchFlowWrapper implements Flow {
    public final Flow upstream;

    public SearchFlowWrapper(Flow flow) {
        this.upstream = flow;
    }

    /**
     * Every downstream collector is wrapped in a FileTypeCollector. A suspended upstream collect
     * passes COROUTINE_SUSPENDED through; otherwise Unit is returned.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        FileTypeCollector fileTypeCollector = new FileTypeCollector(flowCollector);
        Object objCollect = this.upstream.collect(fileTypeCollector, continuation);
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
