/*
 * Handles a tap on one sort option in a popup: closes the popup, stores the chosen sort index,
 * then reloads the listing and updates the sort header.
 */
package app.list2;

import android.view.View;
import android.widget.PopupWindow;

import app.core.AppPreferences;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity;

public final class SortOptionClickListener implements View.OnClickListener {
   public final int mode;
   public final PopupWindow popup;
   public final StorageActivity activity;

   public SortOptionClickListener(PopupWindow popup, StorageActivity activity, int mode) {
      this.mode = mode;
      this.popup = popup;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PopupWindow popup = this.popup;
      StorageActivity activity = this.activity;
      // Mode 0 stores sort 0 and mode 1 stores sort 1; any other mode stores sort 2.
      switch (this.mode) {
         case 0:
            popup.dismiss();
            // The value is saved before the reload and header update, so both run after the new
            // choice is stored.
            AppPreferences.setInStorageSortBy(0);
            activity.reloadCurrentPath();
            activity.updateSortHeader();
            break;
         case 1:
            popup.dismiss();
            AppPreferences.setInStorageSortBy(1);
            activity.reloadCurrentPath();
            activity.updateSortHeader();
            break;
         default:
            popup.dismiss();
            AppPreferences.setInStorageSortBy(2);
            activity.reloadCurrentPath();
            activity.updateSortHeader();
      }
   }
}
