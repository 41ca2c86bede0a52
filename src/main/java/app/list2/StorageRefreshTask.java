/*
 * Refreshes the storage screen after its items change and removes those items' paths from
 * favourites and recents through the view model. Mode 0 also calls refreshOnUiThread first, mode 1
 * does not, and any other mode deletes before reloading data and may close the activity. Each
 * delete call gets its own freshly built list of the items' paths, in item order.
 */
package app.list2;

import app.model.StorageItem;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageViewModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Posted with runOnUiThread by SafeFolderAction, so run executes on the main thread in that path.
 */
public final class StorageRefreshTask implements Runnable {
   public final int mode;
   public final StorageActivity activity;
   public final ArrayList items;

   public StorageRefreshTask(StorageActivity activity, ArrayList items, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final void run() {
      ArrayList items = this.items;
      StorageActivity activity = this.activity;
      switch (this.mode) {
         case 0: {
            // Only mode 0 starts with this call; the rest of its steps match mode 1.
            activity.refreshOnUiThread();
            activity.reloadCurrentPath();
            // Passes null to loadData, unlike the FileType.ARCHIVE argument used in
            // StorageStartAction.
            activity.getStorageViewModel().loadData(null);
            StorageViewModel favModel = activity.getStorageViewModel();
            // Paths are copied in list order; an empty item list yields an empty path list, which
            // is still passed to deleteFav.
            ArrayList favPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            int size = items.size();

            for (int i = 0; i < size; i++) {
               Object item = items.get(i);
               favPaths.add(((StorageItem) item).path);
            }

            favModel.deleteFav(favPaths);
            StorageViewModel recentModel = activity.getStorageViewModel();
            // A second list is built rather than reusing favPaths, so deleteFav and deleteRecent
            // never share one list instance.
            ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            int recentSize = items.size();

            for (int i = 0; i < recentSize; i++) {
               Object item = items.get(i);
               recentPaths.add(((StorageItem) item).path);
            }

            recentModel.deleteRecent(recentPaths);
            break;
         }
         case 1: {
            activity.reloadCurrentPath();
            activity.getStorageViewModel().loadData(null);
            StorageViewModel favModel = activity.getStorageViewModel();
            ArrayList favPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            int size = items.size();

            for (int i = 0; i < size; i++) {
               Object item = items.get(i);
               favPaths.add(((StorageItem) item).path);
            }

            favModel.deleteFav(favPaths);
            StorageViewModel recentModel = activity.getStorageViewModel();
            ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            int recentSize = items.size();

            for (int i = 0; i < recentSize; i++) {
               Object item = items.get(i);
               recentPaths.add(((StorageItem) item).path);
            }

            recentModel.deleteRecent(recentPaths);
            break;
         }
         // Here favourites and recents are deleted before loadData(null), reversing the order used
         // by modes 0 and 1.
         default: {
            activity.reloadCurrentPath();
            StorageViewModel favModel = activity.getStorageViewModel();
            ArrayList favPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            int size = items.size();

            for (int i = 0; i < size; i++) {
               Object item = items.get(i);
               favPaths.add(((StorageItem) item).path);
            }

            favModel.deleteFav(favPaths);
            StorageViewModel recentModel = activity.getStorageViewModel();
            ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            int recentSize = items.size();

            for (int i = 0; i < recentSize; i++) {
               Object item = items.get(i);
               recentPaths.add(((StorageItem) item).path);
            }

            recentModel.deleteRecent(recentPaths);
            activity.getStorageViewModel().loadData(null);
            // getBooleanExtra returns false when the extra is absent, so the activity closes only
            // when launched with safe_folder_mode set to true.
            if (activity.getIntent().getBooleanExtra("safe_folder_mode", false)) {
               activity.finish();
            }
         }
      }
   }
}
