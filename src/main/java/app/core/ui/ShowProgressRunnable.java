/*
 * Builds the conflict dialog for one file on the UI thread. The dialog gets the file's name, a
 * flag that is true only when the batch holds more than one file, and a ScanProgressCallback
 * carrying the same index, files, path, resultMap and final callback. That lets the user's choice
 * continue the pass at the right position.
 */
package app.core.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import dialogs.ConflictDialog;

import file.model.FileDirItem;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

public final class ShowProgressRunnable implements Runnable {
    public final BaseStorageActivity activity;
    public final kotlin.jvm.functions.Function1 callback;
    public final FileDirItem file;
    public final ArrayList files;
    public final int index;
    public final String path;
    public final LinkedHashMap resultMap;

    public ShowProgressRunnable(int i, kotlin.jvm.functions.Function1 callback, FileDirItem fileDirItem, BaseStorageActivity baseStorageActivity, String str, ArrayList arrayList, LinkedHashMap linkedHashMap) {
        this.activity = baseStorageActivity;
        this.file = fileDirItem;
        this.files = arrayList;
        this.resultMap = linkedHashMap;
        this.path = str;
        this.callback = callback;
        this.index = i;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 treeCallback = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.treeCallback;
        ArrayList arrayList = this.files;
        // The dialog object is not stored here; its result reaches the pass only through the
        // ScanProgressCallback.
        new ConflictDialog(this.activity, this.file.getName(), arrayList.size() > 1, new ScanProgressCallback(this.index, this.callback, this.file, this.activity, this.path, this.files, this.resultMap));
    }
}
