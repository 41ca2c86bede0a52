/*
 * Runs once the conflict choices are known: it receives the resolution map, shows a start message
 * and launches a CopyTask over the stored files and destination path.
 */
package app.core.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.helpers.ToastUtils;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

import notification2.CopyTask;

public final class FileOperationCallback2 implements kotlin.jvm.functions.Function1 {
    public final BaseStorageActivity activity;
    public final boolean useAlternateTheme;
    public final ArrayList files;
    public final String path;
    public final boolean showErrors;
    public final boolean refreshAfter;

    public FileOperationCallback2(BaseStorageActivity activity, boolean useAlternateTheme, ArrayList files, String path, boolean showErrors, boolean refreshAfter) {
        this.activity = activity;
        this.useAlternateTheme = useAlternateTheme;
        this.files = files;
        this.path = path;
        this.showErrors = showErrors;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public final Object invoke(Object obj) {
        LinkedHashMap resultMap = (LinkedHashMap) obj;
        BaseStorageActivity baseStorageActivity = this.activity;
        // One of two message resources is chosen by useAlternateTheme, and the same flag is passed
        // on to CopyTask.
        ToastUtils.showToast(baseStorageActivity, this.useAlternateTheme ? 2132017486 : 2132018218, 0);
        // The task gets the activity's storageCallbacks and the map as received, and takes the
        // files and destination together as one Pair argument to execute.
        new CopyTask(baseStorageActivity, this.useAlternateTheme, this.showErrors, resultMap, baseStorageActivity.storageCallbacks, this.refreshAfter).execute(new androidx.core.util.Pair(this.files, this.path));
        return kotlin.Unit.INSTANCE;
    }
}
