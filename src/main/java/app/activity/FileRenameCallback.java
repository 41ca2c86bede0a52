package app.activity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.util.FileTypes;
import app.documents.UriPermissionHelper;
import app.rename.ops.RenameCallback;
import kotlin.text.StringsKt;
import app.ui.helpers.ActivityUiKt;
import app.ui.helpers.PermissionUtils;
import app.ui.helpers.ToastUtils;

import android.net.Uri;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity;

import consent.FileIcons;
import file.model.FileDirItem;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Renames a document once access was granted ({@code result == true}).
 *
 * <p>If the old and new paths differ only in letter case, the document is
 * renamed through a separate document file first; otherwise it is renamed
 * directly to the new path. On success the stored path is updated, the new
 * path is processed and the callback receives {@code true} on the UI thread;
 * on failure an error is shown and the callback receives {@code false}.</p>
 *
 * @see ItemHolder#renameDocument
 */
public final class FileRenameCallback implements Function1 {
    public final BaseStorageActivity activity;
    public final ArrayList selectedPaths;
    public final File file;
    public final String sourcePath;
    public final RenameCallback callback;
    public final String targetPath;

    /**
     * Creates a rename callback.
     *
     * @param selectedPaths selected document URIs; the first one is used
     * @param sourcePath    current absolute path of the file being renamed
     * @param activity      host activity
     * @param targetPath    desired new absolute path
     * @param callback      caller-supplied result callback
     * @param file          file whose modification time may be updated
     */
    public FileRenameCallback(ArrayList selectedPaths, String sourcePath, BaseStorageActivity activity, String targetPath, RenameCallback callback, File file) {
        this.selectedPaths = selectedPaths;
        this.sourcePath = sourcePath;
        this.activity = activity;
        this.targetPath = targetPath;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public Object invoke(Object p1) {
        // The input must be a non-null Boolean. On false nothing runs and the callback is not
        // notified.
        boolean hasPermission = ((Boolean) p1).booleanValue();
        final ArrayList selectedPaths = this.selectedPaths;
        final String sourcePath = this.sourcePath;
        final BaseStorageActivity activity = this.activity;
        final String targetPath = this.targetPath;
        final RenameCallback callback = this.callback;
        final File file = this.file;

        if (hasPermission) {
            try {
                // URI of the first selected document
                Uri documentUri = (Uri) CollectionsKt.first(selectedPaths);
                final FileDirItem fileDirItem = FileIcons.toFileDirItem(activity, new File(sourcePath));

                // True when the two paths match ignoring letter case.
                boolean isSameName = StringsKt.equals(sourcePath, targetPath, true);
                if (isSameName) {
                    // Action: Find and rename the document
                    File documentFile;
                    try {
                        documentFile = ItemHolder.getDocumentFile(activity, new File(fileDirItem.getPath()));
                        if (documentFile == null) {
                            // Returns without notifying the callback.
                            return Unit.INSTANCE;
                        }
                    } catch (Exception exception) {
                        ToastUtils.showError(activity, exception);
                        callback.invoke(Boolean.FALSE);
                        return Unit.INSTANCE;
                    }
                    // The case-only rename first goes through the located document file, then that
                    // file is renamed to the target.
                    if (ItemHolder.renameDocument(activity, fileDirItem, FileIcons.toFileDirItem(activity, documentFile))) {
                        // Here the permission is released before the file rename and timestamp
                        // update; the other branch releases it afterwards.
                        UriPermissionHelper.releasePermission(activity.getContentResolver(), documentUri);

                        if (!documentFile.renameTo(new File(targetPath))) {
                            ToastUtils.showToast(activity, R.string.operation_failed, 0);
                            callback.invoke(Boolean.FALSE);
                            return Unit.INSTANCE;
                        }

                        // The modification time becomes "now" only when the setting does not ask
                        // to keep it.
                        if (!app.ui.helpers.ToastUtils.getConfig(activity).isKeepLastModified()) {
                            file.setLastModified(System.currentTimeMillis());
                        }

                        // The stored path must move to the target before the new path is
                        // processed, or later lookups use the old path.
                        PermissionUtils.updateRenamedPath(activity, sourcePath, targetPath);

                        // Variant 0 posts true to the UI thread once processing ends.
                        ActivityUiKt.processPaths(activity, CollectionsKt.arrayListOf(new String[]{targetPath}), new RunOnUiCallback(activity, callback, 0));
                    } else {
                        callback.invoke(Boolean.FALSE);
                    }
                } else {
                    // Extract new document filename from the new document path.
                    String newItemName = FileTypes.getFileName(targetPath);

                    boolean isDirectory = fileDirItem.isDirectory();
                    int children = fileDirItem.getChildren();
                    long size = fileDirItem.getSize();
                    long modified = fileDirItem.getModified();

                    FileDirItem newDocItem = new FileDirItem(targetPath, newItemName, isDirectory, children, size, modified, 0L);
                    // Action: check rename operation
                    boolean renameSuccessful = ItemHolder.renameDocument(activity, fileDirItem, newDocItem);
                    if (renameSuccessful) {
                        if (!app.ui.helpers.ToastUtils.getConfig(activity).isKeepLastModified()) {
                            file.setLastModified(System.currentTimeMillis());
                        }
                        UriPermissionHelper.releasePermission(activity.getContentResolver(), documentUri);
                        PermissionUtils.updateRenamedPath(activity, sourcePath, targetPath);
                        // Variant 1 posts true to the UI thread once processing ends.
                        ActivityUiKt.processPaths(activity, CollectionsKt.arrayListOf(new String[]{targetPath}), new RunOnUiCallback(activity, callback, 1));
                    }
                    else {
                        ToastUtils.showToast(activity, R.string.operation_failed, 0);
                        callback.invoke(Boolean.FALSE);
                    }
                }
            } catch (Exception exception) {
                ToastUtils.showError(activity, exception);
                callback.invoke(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
