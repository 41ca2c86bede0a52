/*
 * Runs one of two follow-up actions on a list of StorageItems chosen in SearchActivity, picked by
 * mode. Mode 0 starts an InsertSafeTask on the items' paths, with a FolderSelectCallback that gets
 * the same item list; any other mode posts a SearchUpdateTask in mode 0, which drops the items
 * from the search state. Both branches return Unit.
 */
package app.search;

import kotlin.jvm.functions.Function0;

import app.model.StorageItem;

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.FolderSelectCallback;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class SearchSortAction implements Function0 {
    public final SearchActivity activity;
    public final ArrayList list;
    public final int mode;

    public SearchSortAction(SearchActivity activity, ArrayList listSafe, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.list = listSafe;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                SearchActivity searchActivity = this.activity;
                // int i = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                SearchActivity activity = searchActivity;

                ArrayList listSafe = this.list;
                AsyncTask2 insertSafeTask = new InsertSafeTask(
                        activity,
                        new FolderSelectCallback(activity, listSafe, 1));


                // Only the paths go to the task; the list is presized to the item count and keeps
                // item order, so three items give three paths.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listSafe, 10));
                for (Object obj : listSafe) {
                    arrayList.add(((StorageItem) obj).path);
                }
                insertSafeTask.execute(arrayList);
                return Unit.INSTANCE;
            }

            default: {
                SearchActivity searchActivity2 = this.activity;
                // int i2 = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                SearchActivity activity2 = searchActivity2;
                // runOnUiThread makes the view-model updates happen on the main thread, whichever
                // thread invoked this action.
                activity2.runOnUiThread(new SearchUpdateTask(activity2, this.list, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
