/*
 * Handles the Boolean result of an access request for a rename or move. The kind field picks one
 * of four branches. A true input starts a background task, and failures reach the RenameCallback
 * as false on the UI thread. Kinds 0 and 1 first resolve a DocumentFile for path and then start
 * FileRenameMoveTask; kinds 2 and 3 start DocumentRenameTask. Only kind 2 reports a false input;
 * the other kinds then return without calling the callback.
 */
package app.activity;

import app.core.AppConstants;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.rename.ops.RenameCallback;
import androidx.documentfile.provider.DocumentFile;
import app.ui.helpers.PermissionUtils;
import app.ui.helpers.ToastUtils;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

import java.io.File;

public final class FileActionCallback implements Function1 {
    /**
     * Branch selector: 0, 1 and 2 have their own branches, and any other value, such as the 3 set
     * by the last constructor, takes the default branch.
     */
    public final int kind;
    public final BaseStorageActivity activity;
    public final String path;
    public final RenameCallback callback;
    public final String newName;

    public FileActionCallback(int kind, BaseStorageActivity activity, String path, String newName, RenameCallback callback) {
        this.kind = kind;
        this.activity = activity;
        this.path = path;
        this.callback = callback;
        this.newName = newName;
    }

    /**
     * Kind 2 constructor. Both this and the kind 3 path pass path and then newName to
     * DocumentRenameTask; they differ only in its first argument (1 versus 0) and in how a false
     * input is handled.
     */
    public FileActionCallback(BaseStorageActivity activity, RenameCallback callback, String path, String newName) {
        this(2, activity, path, newName, callback);
    }

    /**
     * Kind 3 constructor, reached through the default branch; its parameter order differs from the
     * kind 2 one, so callers must not swap path and newName.
     */
    public FileActionCallback(BaseStorageActivity activity, String path, String newName, RenameCallback callback) {
        this(3, activity, path, newName, callback);
    }

    @Override
    public Object invoke(Object p1) {
        Object input = p1;
        switch (kind) {
            case 0: {
                // A false input skips all work and returns without notifying the callback.
                if ((Boolean) input) {
                    String resolvedPath = newName;
                    final BaseStorageActivity currentActivity = activity;
                    final String targetPath = path;
                    DocumentFile document = PermissionUtils.getDocumentHandle(currentActivity, targetPath);
                    final RenameCallback resultCallback = this.callback;
                    // Fails when no document handle exists or when the handle disagrees with the
                    // file system about being a directory, for example a folder path resolving to
                    // a plain document; the toast runnable then delivers false.
                    if (document == null || new File(targetPath).isDirectory() != document.isDirectory()) {
                        Runnable failure = new ToastFailureRunnable(currentActivity, resultCallback, 1);
                        currentActivity.runOnUiThread(failure);
                        return Unit.INSTANCE;
                    }
                    try {
                        // The last argument, 1 here versus 0 in kind 1, is the only difference
                        // between the two FileRenameMoveTask branches.
                        kotlin.jvm.functions.Function0 task = new FileRenameMoveTask(currentActivity, document, resolvedPath, resultCallback, targetPath, 1);
                        AppConstants.runOffMainThread(task);
                    } catch (Exception ex) {
                        ToastUtils.showError(currentActivity, ex);
                        Runnable fallback = new BooleanCallbackRunnable(resultCallback, 4);
                        currentActivity.runOnUiThread(fallback);
                    }
                    break;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if ((Boolean) input) {
                    String resolvedPath = newName;
                    final BaseStorageActivity currentActivity = activity;
                    final String targetPath = path;
                    DocumentFile document = PermissionUtils.getDocumentHandle(currentActivity, targetPath);
                    final RenameCallback resultCallback = this.callback;
                    if (document == null || new File(targetPath).isDirectory() != document.isDirectory()) {
                        Runnable failure = new ToastFailureRunnable(currentActivity, resultCallback, 0);
                        currentActivity.runOnUiThread(failure);
                        return Unit.INSTANCE;
                    }
                    try {
                        kotlin.jvm.functions.Function0 task = new FileRenameMoveTask(currentActivity, document, resolvedPath, resultCallback, targetPath, 0);
                        AppConstants.runOffMainThread(task);
                    } catch (Exception ex) {
                        ToastUtils.showError(currentActivity, ex);
                        Runnable fallback = new BooleanCallbackRunnable(resultCallback, 0);
                        currentActivity.runOnUiThread(fallback);
                    }
                    break;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String targetName = path;
                final String currentPath = newName;
                // Unlike the other kinds, a refused request is reported here: code 2 maps to false
                // in BooleanCallbackRunnable.
                boolean renameAccepted = ((Boolean) input).booleanValue();
                final BaseStorageActivity currentActivity = activity;
                RenameCallback resultCallback = callback;
                if (!renameAccepted) {
                    Runnable onFailure = new BooleanCallbackRunnable(resultCallback, 2);
                    currentActivity.runOnUiThread(onFailure);
                    break;
                }
                try {
                    kotlin.jvm.functions.Function0 renameTask = new DocumentRenameTask(1, currentActivity, targetName, currentPath, resultCallback);
                    AppConstants.runOffMainThread(renameTask);
                } catch (Exception ex) {
                    ToastUtils.showError(currentActivity, ex);
                    Runnable fallback = new BooleanCallbackRunnable(resultCallback, 3);
                    currentActivity.runOnUiThread(fallback);
                }
                break;
            }
            default: {
                final BaseStorageActivity currentActivity = activity;
                String sourcePath = path;
                String newName = this.newName;
                final RenameCallback resultCallback = this.callback;
                // A false input ends silently, as in kinds 0 and 1.
                if ((Boolean) input) {
                    try {
                        kotlin.jvm.functions.Function0 renameTask = new DocumentRenameTask(0, currentActivity, sourcePath, newName, resultCallback);
                        AppConstants.runOffMainThread(renameTask);
                    } catch (Exception ex) {
                        ToastUtils.showError(currentActivity, ex);
                        Runnable fallback = new BooleanCallbackRunnable(resultCallback, 1);
                        currentActivity.runOnUiThread(fallback);
                    }
                }
                break;
            }
        }
        // Every branch returns Unit; results reach the caller only through the RenameCallback.
        return Unit.INSTANCE;
    }
}
