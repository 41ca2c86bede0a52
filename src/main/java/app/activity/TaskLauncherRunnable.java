package app.activity;

import app.core.dialogs.DetailedMessage;
import app.core.dialogs.ProgressDialog;
import app.core.dialogs.SimpleMessage;
import app.util.FileTypes;
import app.ui.helpers.DocumentFileHelper;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

/**
 * Shows a {@link ProgressDialog} for the given path while the activity is
 * still alive; the mode selects the dialog's message and listener variant.
 */
public final class TaskLauncherRunnable implements Runnable {
    public final int mode;
    public final BaseStorageActivity activity;
    public final String path;

    /**
     * Creates the runnable.
     *
     * @param activity  host activity
     * @param path      path passed to the dialog and its listener
     * @param mode      variant selector
     */
    public TaskLauncherRunnable(BaseStorageActivity activity, String path, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.path = path;
    }

    /**
     * Each mode shows its dialog only while the activity is alive, because a dialog on a finishing
     * or destroyed activity cannot be attached.
     */
    public void run() {
        switch (mode) {
            case 0: {
                BaseStorageActivity activity = this.activity;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // Mode 0 uses the simple message and holder variant 1.
                    new ProgressDialog(activity, SimpleMessage.INSTANCE, new OpenDocumentTreeTask(activity, this.path, 1));
                }
                return;
            }
            case 1: {
                BaseStorageActivity activity = this.activity;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // Mode 1 uses the detailed message and holder variant 2.
                    new ProgressDialog(activity, DetailedMessage.INSTANCE, new OpenDocumentTreeTask(activity, this.path, 2));
                }
                return;
            }
            default: {
                // Message resolved from the path
                BaseStorageActivity activity = this.activity;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    String path = this.path;
                    // The storage index chooses which message FileTypes builds for this path.
                    int resId = DocumentFileHelper.getFirstParentPath(activity, path);
                    // Default mode uses holder variant 0.
                    new ProgressDialog(activity, new ProgressDialog.Message.Resolved(FileTypes.resolveParentPath(activity, resId, path)), new OpenDocumentTreeTask(activity, path, 0));
                }
                return;
            }
        }
    }
}
