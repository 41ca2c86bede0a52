package app.activity;

import app.rename.ops.RenameCallback;

/**
 * Delivers a fixed boolean result to a {@link RenameCallback}.
 *
 * <p>Codes 0 to 5 deliver {@code false}; all other codes deliver {@code true}.</p>
 */
public final class BooleanCallbackRunnable implements Runnable {
    public final int code;
    public final RenameCallback callback;

    /**
     * Creates the runnable.
     *
     * @param callback caller-supplied result callback
     * @param code     numeric discriminator selecting the boolean value to deliver
     */
    public BooleanCallbackRunnable(RenameCallback callback, int code) {
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only whether the code is above 5 matters. Negative codes reach the default branch and
        // also deliver true.
        switch (code) {
            case 0:
                callback.invoke(Boolean.FALSE);
                break;
            case 1:
                callback.invoke(Boolean.FALSE);
                break;
            case 2:
                callback.invoke(Boolean.FALSE);
                break;
            case 3:
                callback.invoke(Boolean.FALSE);
                break;
            case 4:
                callback.invoke(Boolean.FALSE);
                break;
            case 5:
                callback.invoke(Boolean.FALSE);
                break;
            case 6:
                callback.invoke(Boolean.TRUE);
                break;
            case 7:
                callback.invoke(Boolean.TRUE);
                break;
            case 8:
                callback.invoke(Boolean.TRUE);
                break;
            case 9:
                callback.invoke(Boolean.TRUE);
                break;
            case 10:
                callback.invoke(Boolean.TRUE);
                break;
            case 11:
                callback.invoke(Boolean.TRUE);
                break;
            default:
                callback.invoke(Boolean.TRUE);
                break;
        }
    }
}
