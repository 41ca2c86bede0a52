package app.activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.rename.ops.RenameCallback;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

/**
 * {@link app.core.functions.Action} that posts a
 * {@link BooleanCallbackRunnable} to the activity's UI thread.
 *
 * <p><b>Variant {@code 0}:</b> posts {@link BooleanCallbackRunnable} with code {@code 10}.<br>
 * <b>Variant {@code 1}:</b> posts {@link BooleanCallbackRunnable} with code {@code 11}.<br>
 * Both deliver {@code true} to the callback.</p>
 */
public final class RunOnUiCallback implements Function0 {
    public final int mode;
    public final BaseStorageActivity activity;
    public final RenameCallback callback;

    /**
     * Creates the callback.
     *
     * @param activity host activity used to post to the UI thread
     * @param callback result callback to forward to {@link BooleanCallbackRunnable}
     * @param mode     variant selector
     */
    public RunOnUiCallback(BaseStorageActivity activity, RenameCallback callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        Runnable refreshUiAction;
        if (mode == 0) {
            refreshUiAction = new BooleanCallbackRunnable(callback, 10);
        } else {
            refreshUiAction = new BooleanCallbackRunnable(callback, 11);
        }
        activity.runOnUiThread(refreshUiAction);
        return Unit.INSTANCE;
    }
}
