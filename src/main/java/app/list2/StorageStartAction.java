/*
 * Runs one of three start-up actions for the storage screen, chosen by mode: build the list
 * adapter from the saved view type, load archive data and refresh, or open the system folder-tree
 * picker.
 */
package app.list2;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.core.AppPreferences;
import app.ui.helpers.ToastUtils;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity;

import kotlin.Unit;

public final class StorageStartAction implements kotlin.jvm.functions.Function0 {
   public final int mode;
   public final StorageActivity activity;

   public StorageStartAction(StorageActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      StorageActivity activity = this.activity;
      // Mode 0 returns a FileListAdapter2; every other mode returns Unit.
      switch (this.mode) {
         case 0:
            // The stored view-type name is turned into a ListViewType by the companion's
            // fromString.
            String viewTypeName = AppPreferences.getInternalStorageViewType();
            ListViewType viewType = ListViewType.Companion.fromString(viewTypeName);
            return new FileListAdapter2(viewType, activity);
         case 1:
            activity.getStorageViewModel().loadData(FileType.ARCHIVE);
            activity.refreshOnUiThread();
            return Unit.INSTANCE;
         default:
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");

            try {
               // The picker's result comes back to the activity with request code 1001, the same
               // code used on the retry.
               activity.startActivityForResult(intent, 1001);
            } catch (Exception e) {
               // Retry with a generic type when the tree picker cannot be opened
               intent.setType("*/*");

               try {
                  activity.startActivityForResult(intent, 1001);
               } catch (ActivityNotFoundException notFound) {
                  // No activity can handle the retried intent; any other failure of the retry
                  // shows a different message.
                  ToastUtils.show(activity, 2132018839, 1);
               } catch (Exception failure) {
                  ToastUtils.show(activity, 2132019006, 0);
               }
            }

            return Unit.INSTANCE;
      }
   }
}
