/*
 * Runs one of two follow-up steps for a set of storage items, chosen by mode: queue their paths
 * into the safe-folder insert task, or post a storage refresh onto the UI thread.
 */
package app.list2;

import app.model.StorageItem;

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask;
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.FolderResultListener;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class SafeFolderAction implements kotlin.jvm.functions.Function0 {
   public final int mode;
   public final StorageActivity activity;
   public final ArrayList items;

   public SafeFolderAction(StorageActivity activity, ArrayList items, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final Object invoke() {
      StorageActivity activity = this.activity;
      ArrayList items = this.items;
      switch (this.mode) {
         case 0:
            // The result listener receives the same activity and item list, with its own mode 1.
            AsyncTask2 task = new InsertSafeTask(activity, new FolderResultListener(activity, items, 1));
            // Capacity equals the item count, since collectionSizeOrDefault returns the size for
            // any collection.
            ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            int size = items.size();

            for (int i = 0; i < size; i++) {
               Object item = items.get(i);
               paths.add(((StorageItem) item).path);
            }

            task.execute(paths);
            return Unit.INSTANCE;
         default:
            // Any mode other than 0 posts StorageRefreshTask mode 0, which refreshes, reloads and
            // clears favourites and recents for these items.
            activity.runOnUiThread(new StorageRefreshTask(activity, items, 0));
            return Unit.INSTANCE;
      }
   }
}
