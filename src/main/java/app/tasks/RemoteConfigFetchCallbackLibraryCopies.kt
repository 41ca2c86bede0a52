// Library copy moved out of RemoteConfigFetchCallback: apply, a list-to-source mapping merged into
// this class by the shrinker from a library's internal lambda (its SourceFunction supertype is dropped
// from the class header). The app constructs this class only as a Play services OnFailureListener
// (modes 1 and 2) and never maps through it. This file stays out of the build.
package app.tasks

import reactive.Source
import reactive.SourceFunction
import reactive.Sources

/**
 * Turns a list into a source by wrapping a new RemoteConfigLoader around it on each call, using
 * the class's own retry count and delay.
 */
private class RemoteConfigFetchCallbackLibraryCopies {
    override fun apply(t: Any?): Source {
        // A null t also throws here, because the target type List<*> is non-null.
        val list = t as List<*>
        // t must be a List, otherwise the cast throws ClassCastException. retriesLeft and
        // delayMillis are handed to the loader unchanged.
        return Sources.create(RemoteConfigLoader(list, retriesLeft, delayMillis))
    }

}
