package app.activity;

import app.ads.ActionDispatcher;
import kotlin.Unit;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

/**
 * Callback that receives a {@link Boolean} and forwards the value to
 * {@link BooleanInvokeRunnable} on the UI thread via
 * {@link BaseStorageActivity#runOnUiThread}.
 */
public final class BooleanUiCallback implements kotlin.jvm.functions.Function1<Object, Unit> {
    public final int mode;
    public final BaseStorageActivity activity;
    public final ActionDispatcher callback;

    /**
     * Creates the callback.
     *
     * @param activity {@link BaseStorageActivity} used to post to the UI thread
     * @param callback {@link ActionDispatcher} receiving the result
     * @param mode     variant selector passed on to {@link BooleanInvokeRunnable}
     */
    public BooleanUiCallback(BaseStorageActivity activity, ActionDispatcher callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Object p1) {
        boolean value = ((Boolean) p1).booleanValue();
        Runnable uiRunnable;
        // The mode passes through unchanged, so non-zero modes all become 1.
        if (mode != 0) {
            uiRunnable = new BooleanInvokeRunnable(callback, value, 1);
        } else {
            uiRunnable = new BooleanInvokeRunnable(callback, value, 0);
        }
        // The value is captured before posting, so the UI thread sees the result as it was at this
        // call.
        activity.runOnUiThread(uiRunnable);
        return Unit.INSTANCE;
    }
}
