package app.activity;

import app.rename.ops.RenameCallback;
import app.ui.helpers.ToastUtils;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

/**
 * Shows an error toast and invokes the callback with {@code false}.
 *
 * @see FileActionCallback
 */
public final class ToastFailureRunnable implements Runnable {
    public final int mode;
    public final BaseStorageActivity activity;
    public final RenameCallback callback;

    /**
     * Creates a failure runnable.
     *
     * @param activity context used to show the toast
     * @param callback caller-supplied callback to notify with {@code false}
     * @param mode     variant selector
     */
    public ToastFailureRunnable(BaseStorageActivity activity, RenameCallback callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Both modes show the same toast and report false; the mode only tells callers apart.
     */
    public void run() {
        switch (mode) {
            case 0: {
                ToastUtils.showToast(activity, R.string.operation_failed, 0);
                Boolean booleanValue = Boolean.FALSE;
                // Called directly, so the caller must run this on the UI thread.
                callback.invoke(booleanValue);
                return;
            }
            default: {
                ToastUtils.showToast(activity, R.string.operation_failed, 0);
                Boolean booleanValue = Boolean.FALSE;
                callback.invoke(booleanValue);
                return;
            }
        }
    }
}
