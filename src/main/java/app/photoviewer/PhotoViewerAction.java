/*
 * Runs one of two actions on a photo path when invoked as a Kotlin no-argument function, picked by
 * the type given at construction. Type 0 starts an InsertSafeTask over a one-element list holding
 * the path, with a FolderResultCallback for the same activity and path. Any other type posts a
 * PhotoViewerRemoveTask for the path to the activity's UI thread. Both branches return Unit.
 */
package app.photoviewer;

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.FolderResultCallback;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerRemoveTask;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PhotoViewerAction implements Function0 {
    public final int type;
    public final PhotoViewerActivity activity;
    public final String path;

    public PhotoViewerAction(PhotoViewerActivity photoViewerActivity, String str, int i) {
        this.type = i;
        this.activity = photoViewerActivity;
        this.path = str;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                int index = PhotoViewerActivity.DEFAULT_INDEX;
                new InsertSafeTask(activity, new FolderResultCallback(activity, path, 0)).execute(CollectionsKt.listOf(path));
                return Unit.INSTANCE;
        }
        int index = PhotoViewerActivity.DEFAULT_INDEX;
        activity.runOnUiThread(new PhotoViewerRemoveTask(activity, path, 0));
        return Unit.INSTANCE;
    }
}
