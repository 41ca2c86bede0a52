package app.activity;

import app.context.elements.AbstractContextElement;
import app.core.functions.Callback;
import app.core.types.CallbackHandler;
import app.core.types.CallbackKey;

/**
 * Turns a failure into a text message for the wrapped callback.
 */
public final class ErrorCallback extends AbstractContextElement implements CallbackHandler {
    public final Callback callback;

    public ErrorCallback(CallbackKey key, Callback callback) {
        super(key);
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable error) {
        // Fallback order is localized message, then plain message, then "error", so the callback
        // never receives null.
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
