/*
 * Continues the per-file conflict pass at the next file by calling resolveConflicts with index
 * plus one and the same files, path, resultMap and callback; it runs on the UI thread when posted
 * by FileScanAction.
 */
package app.core.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

public final class RetryScanRunnable implements Runnable {
    public final BaseStorageActivity activity;
    public final kotlin.jvm.functions.Function1 callback;
    public final ArrayList files;
    public final int index;
    public final String path;
    public final LinkedHashMap resultMap;

    public RetryScanRunnable(BaseStorageActivity baseStorageActivity, ArrayList arrayList, String str, int i, LinkedHashMap linkedHashMap, kotlin.jvm.functions.Function1 callback) {
        this.activity = baseStorageActivity;
        this.files = arrayList;
        this.path = str;
        this.index = i;
        this.resultMap = linkedHashMap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 treeCallback = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.treeCallback;
        BaseStorageActivity baseStorageActivity = this.activity;
        // No entry is put in resultMap, so the file at index is left without a recorded
        // resolution.
        baseStorageActivity.resolveConflicts(this.files, this.path, this.index + 1, this.resultMap, this.callback);
    }
}
