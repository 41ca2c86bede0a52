package app.archives;

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2;
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.FolderPickCallback;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 runs an InsertSafeTask on the item paths. Any other mode posts an ArchiveListRunnable in
 * mode 0 to the UI thread.
 */
public final class ArchiveListAction implements Function0 {
    public final ArchiveActivity activity;
    public final ArrayList list;

    public final int mode;

    public ArchiveListAction(ArchiveActivity archiveActivity, ArrayList arrayList, int mode)
    {
        this.mode = mode;
        this.activity = archiveActivity;
        this.list = arrayList;
    }

    @Override
    public final Object invoke()
    {
        switch (mode)
        {
            case 0:
            {
                Unit unit = Unit.INSTANCE;
                // int i = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                AsyncTask2 asyncTask = new InsertSafeTask(activity, new FolderPickCallback(activity, list, 0));
                ArrayList arrayList = list;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                // Every item must be a BaseDocumentFile or the cast throws. Null paths become
                // empty strings, so the path list matches the item list one to one.
                for (Object item : arrayList)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    arrayList2.add(path == null ? "" : path);
                }
                // The task receives a separate copy of the paths, not the item list.
                asyncTask.execute(arrayList2);
                return unit;
            }
            default:
            {
                Unit unit2 = Unit.INSTANCE;
                // int i2 = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                // This returns before the runnable runs. The runnable reads the same list later,
                // so changes made meanwhile are seen.
                this.activity.runOnUiThread(new ArchiveListRunnable(activity, list, 0));
                return unit2;
            }
        }
    }
}
