/*
 * Coroutine exception handler registered under the key given to its constructor; each exception it
 * receives is only printed, with its stack trace, to standard error.
 */
package app.explorer;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PrintingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public PrintingExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        th.printStackTrace();
    }
}
