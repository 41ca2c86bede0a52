/*
 * One step of the per-file conflict pass driven by BaseStorageActivity.resolveConflicts. It checks
 * whether the file at index can be reached and posts the next step to the UI thread. A reachable
 * file gets a ConflictDialog through ShowProgressRunnable. An unreachable one is passed over by
 * RetryScanRunnable, which resumes the pass at index plus one with no entry added to resultMap.
 */
package app.core.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.helpers.PermissionUtils;

import file.model.FileDirItem;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

public final class FileScanAction implements kotlin.jvm.functions.Function0 {
    public final BaseStorageActivity activity;
    public final FileDirItem file;
    public final ArrayList files;
    public final LinkedHashMap resultMap;
    public final String path;
    public final kotlin.jvm.functions.Function1 callback;
    public final int index;

    public FileScanAction(int i, kotlin.jvm.functions.Function1 callback, FileDirItem fileDirItem, BaseStorageActivity baseStorageActivity, String str, ArrayList arrayList, LinkedHashMap linkedHashMap) {
        this.activity = baseStorageActivity;
        this.file = fileDirItem;
        this.files = arrayList;
        this.resultMap = linkedHashMap;
        this.path = str;
        this.callback = callback;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function1 treeCallback = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.treeCallback;
        FileDirItem file = this.file;
        // All state, including the shared resultMap and the final callback, is passed along
        // unchanged so the pass can continue where it left off.
        if (PermissionUtils.canAccessPath(this.activity, file.getPath())) {
            this.activity.runOnUiThread(new ShowProgressRunnable(this.index, this.callback, file, this.activity, this.path, this.files, this.resultMap));
        } else {
            BaseStorageActivity activity = this.activity;
            activity.runOnUiThread(new RetryScanRunnable(activity, this.files, this.path, this.index, this.resultMap, this.callback));
        }
        return kotlin.Unit.INSTANCE;

    }
}
