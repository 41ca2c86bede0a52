/*
 * Handles the choice made in ConflictDialog: the first argument is the chosen resolution, stored
 * as is, and the second says whether it applies to every file. It writes the choice into the
 * shared resultMap and re-enters resolveConflicts, so the pass either moves to the next file or
 * ends.
 */
package app.core.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import file.model.FileDirItem;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

public final class ScanProgressCallback implements kotlin.jvm.functions.Function2 {
    public final BaseStorageActivity activity;
    public final kotlin.jvm.functions.Function1 callback;
    public final FileDirItem file;
    public final ArrayList files;
    public final int index;
    public final String path;
    public final LinkedHashMap resultMap;

    public ScanProgressCallback(int i, kotlin.jvm.functions.Function1 callback, FileDirItem fileDirItem, BaseStorageActivity baseStorageActivity, String str, ArrayList arrayList, LinkedHashMap linkedHashMap) {
        this.resultMap = linkedHashMap;
        this.activity = baseStorageActivity;
        this.files = arrayList;
        this.path = str;
        this.callback = callback;
        this.file = fileDirItem;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        boolean applyToAll = ((Boolean) obj2).booleanValue();
        kotlin.jvm.functions.Function1 treeCallback = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.treeCallback;
        LinkedHashMap linkedHashMap = this.resultMap;
        BaseStorageActivity baseStorageActivity = this.activity;
        ArrayList arrayList = this.files;
        String str = this.path;
        kotlin.jvm.functions.Function1 callback2 = this.callback;
        if (applyToAll) {
            // One resolution for every remaining file: skip straight past the end of the list
            linkedHashMap.clear();
            // Clearing first means only this one entry remains, so earlier per-file choices are
            // dropped.
            linkedHashMap.put("", obj);
            baseStorageActivity.resolveConflicts(arrayList, str, arrayList.size(), linkedHashMap, callback2);
        } else {
            // Keyed by the file's path, so a second choice for the same path replaces the first.
            linkedHashMap.put(this.file.getPath(), obj);
            // For a three-file batch at index 1 this resumes at 2, the last file; at index 2 it
            // resumes at 3, past the end.
            baseStorageActivity.resolveConflicts(arrayList, str, this.index + 1, linkedHashMap, callback2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
