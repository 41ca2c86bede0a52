/*
 * Receives the outcome of a storage permission step as a Boolean and, when it is granted, hands
 * the file list to StorageActivity.startCopyMove. The action code selects the step: 1 follows a
 * storage access dialog and may chain a media write request, which on success calls back into a
 * new instance with action 2; 0 and 2 start the operation directly. A false result ends the chain
 * with nothing done. The second constructor always builds the action 1 variant.
 */
package app.core.ui;

import consent.AnalyticsTracker;

import android.util.Log;

import app.ui.helpers.DocumentFileHelper;
import app.ui.helpers.PermissionUtils;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity;

import java.util.ArrayList;

import file.model.FileDirItem;

import kotlin.collections.CollectionsKt;

public final class CopyMoveCallback implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final StorageActivity activity;
    public final String destination;
    public final ArrayList files;
    public final int action;
    public final boolean shouldCheck;
    public final boolean shouldRefresh;

    public CopyMoveCallback(StorageActivity storageActivity, ArrayList arrayList, String str, boolean z, boolean z2, int i) {
        this.action = i;
        this.activity = storageActivity;
        this.files = arrayList;
        this.destination = str;
        this.shouldCheck = z;
        this.shouldRefresh = z2;
    }

    @Override
    public final kotlin.Unit invoke(Boolean obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean granted = ((Boolean) obj).booleanValue();
        switch (this.action) {
            case 0:
                kotlin.jvm.functions.Function1 callback = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.treeCallback;
                if (granted) {
                    StorageActivity storageActivity = this.activity;
                    // The fourth startCopyMove argument is false on every path in this class.
                    storageActivity.startCopyMove(this.files, this.destination, this.shouldCheck, false, this.shouldRefresh);
                }
                return unit;
            case 1:
                kotlin.jvm.functions.Function1 callback2 = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.treeCallback;
                if (granted) {
                    Log.d("copyMoveFilesToOperationLogs", "handeSAFDialog is successfully");
                    ArrayList fileList = this.files;
                    // Only the first file decides the bin check for the whole batch; an empty list
                    // makes first throw NoSuchElementException.
                    FileDirItem firstFile = (FileDirItem) CollectionsKt.first(fileList);
                    StorageActivity storageActivity2 = this.activity;
                    boolean isBinPath = AnalyticsTracker.isBinPath(firstFile, storageActivity2);
                    boolean canManageMedia = DocumentFileHelper.canManageMedia(storageActivity2);
                    String destinationPath = this.destination;
                    boolean shouldCheckValue = this.shouldCheck;
                    boolean shouldRefreshValue = this.shouldRefresh;
                    // Media write access is requested only when the app can manage media and the
                    // first file is not in the bin path; otherwise the copy or move starts at
                    // once.
                    if (canManageMedia && !isBinPath) {
                        Log.d("copyMoveFilesToOperationLogs", "can manage media and not bin path");
                        // The chained callback reuses the same list, destination and flags with
                        // action 2, so a granted request lands in the default branch and starts
                        // the copy or move.
                        storageActivity2.requestMediaWriteAccess(PermissionUtils.getSdk30Uris(storageActivity2, fileList), new CopyMoveCallback(storageActivity2, fileList, destinationPath, shouldCheckValue, shouldRefreshValue, 2));
                    } else {
                        Log.d("copyMoveFilesToOperationLogs", "can manage media and not bin path else case");
                        storageActivity2.startCopyMove(fileList, destinationPath, shouldCheckValue, false, shouldRefreshValue);
                    }
                }
                return unit;
            default:
                kotlin.jvm.functions.Function1 callback3 = com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity.treeCallback;
                if (granted) {
                    Log.d("copyMoveFilesToOperationLogs", "updateSDK30Uris success");
                    StorageActivity storageActivity3 = this.activity;
                    storageActivity3.startCopyMove(this.files, this.destination, this.shouldCheck, false, this.shouldRefresh);
                }
                return unit;
        }
    }

    /**
     * Argument order differs from the main constructor: the list comes before the activity, and
     * there is no action parameter.
     */
    public CopyMoveCallback(ArrayList arrayList, StorageActivity storageActivity, String str, boolean z, boolean z2) {
        this.action = 1;
        this.files = arrayList;
        this.activity = storageActivity;
        this.destination = str;
        this.shouldCheck = z;
        this.shouldRefresh = z2;
    }
}
