package app.activity;

import kotlin.jvm.functions.Function1;

/**
 * Invokes a {@link app.core.functions.Callback} with {@code true}
 * when the callback object is non-null, otherwise no-ops.
 */
public final class NullSafeTrueRunnable implements Runnable {
    public final int mode;
    public final Function1 callback;

    /**
     * Creates the runnable.
     *
     * @param callback the {@link Callback} to invoke with {@code true}; pass
     *                 {@code null} to make the call a no-op
     * @param mode     variant selector
     */
    public NullSafeTrueRunnable(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Both modes behave the same; a null callback makes this a no-op.
     */
    public void run() {
        if (mode != 0) {
            Function1 callback = this.callback;
            if (callback != null) {
                Boolean literal = Boolean.TRUE;
                callback.invoke(literal);
            }
        } else {
            Function1 callback = this.callback;
            if (callback != null) {
                Boolean literal = Boolean.TRUE;
                callback.invoke(literal);
                return;
            }
        }
    }
}
