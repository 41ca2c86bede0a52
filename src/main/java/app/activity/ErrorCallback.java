/*
 * Coroutine exception handler that reduces an uncaught error to one message string and passes it
 * to the stored callback.
 */
package app.activity;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;

public final class ErrorCallback extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function1 callback;

    public ErrorCallback(CoroutineExceptionHandler.Key key, Function1 callback) {
        super(key);
        this.callback = callback;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable error) {
        // Falls back from the localized message to the plain message and then to the literal
        // "error", so the callback never receives null.
        String message = error.getLocalizedMessage();
        if (message == null) {
            message = error.getMessage();
            if (message == null) {
                message = "error";
            }
        }
        callback.invoke(message);
    }
}
