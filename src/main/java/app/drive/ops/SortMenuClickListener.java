/*
 * Click handler for one entry of the sort popup, where the option index fixed at construction
 * decides which sort type is stored. Each branch closes the popup and saves the sort type through
 * AppPreferences.saveSortType. It then redraws the sort header and reopens the current folder, so
 * the listing is rebuilt with the new order. Option 0 saves 0, option 1 saves 1, and any other
 * option saves 2.
 */
package app.drive.ops;

import android.content.SharedPreferences;

import app.core.AppPreferences;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity;

public final class SortMenuClickListener implements android.view.View.OnClickListener {
    public final int sortOption;
    public final android.widget.PopupWindow popupWindow;
    public final com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity;

    public SortMenuClickListener(android.widget.PopupWindow popupWindow, com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity, int sortOption) {
        this.sortOption = sortOption;
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int option = sortOption;
        GoogleDriveActivity activity = this.activity;
        android.widget.PopupWindow popupWindow = this.popupWindow;

        switch (option) {
            case 0: {
                int i = GoogleDriveActivity.ZERO_VALUE;
                // Dismissing comes first, so the popup is already gone while the folder reloads.
                popupWindow.dismiss();
                SharedPreferences prefs = AppPreferences.getPreferences();
                SortType.Companion companion = SortType.Companion;
                // The preference is written before the header and the listing are refreshed.
                AppPreferences.saveSortType(0);
                // updateSortHeader runs before the folder reopens.
                activity.updateSortHeader();
                // Reopening the folder rebuilds the listing, so a new sort takes effect without a
                // separate refresh.
                activity.openCurrentFolder();
                return;
            }
            case 1: {
                int i = GoogleDriveActivity.ZERO_VALUE;
                popupWindow.dismiss();
                SharedPreferences prefs2 = AppPreferences.getPreferences();
                SortType.Companion companion2 = SortType.Companion;
                AppPreferences.saveSortType(1);
                activity.updateSortHeader();
                activity.openCurrentFolder();
                return;
            }
            // Every option other than 0 or 1, for example 2 or 5, stores sort type 2.
            default: {
                int i = GoogleDriveActivity.ZERO_VALUE;
                popupWindow.dismiss();
                SharedPreferences prefs3 = AppPreferences.getPreferences();
                SortType.Companion companion3 = SortType.Companion;
                AppPreferences.saveSortType(2);
                activity.updateSortHeader();
                activity.openCurrentFolder();
                return;
            }
        }
    }
}
