package app.activity;

import app.ads.ActionDispatcher;

/**
 * Invokes an {@link ActionDispatcher} with a cached boolean value.
 *
 * <p>Used as the UI-thread leg of {@link BooleanUiCallback}.</p>
 */
public final class BooleanInvokeRunnable implements Runnable {
    public final int mode;
    public final ActionDispatcher callback;
    public final boolean value;

    /**
     * Creates the runnable.
     *
     * @param callback {@link ActionDispatcher} whose {@code invoke} method takes a
     *                 {@link Boolean}
     * @param value    boolean result to deliver
     * @param mode     variant selector
     */
    public BooleanInvokeRunnable(ActionDispatcher callback, boolean value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        if (mode != 0) {
            // Boxed here because the dispatcher takes a Boolean.
            Boolean boxedValue = value;
            callback.invoke(boxedValue);
        } else {
            Boolean boxedValue = value;
            callback.invoke(boxedValue);
        }
    }
}
