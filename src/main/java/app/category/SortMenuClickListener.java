/*
 * Handles a tap on one entry of the category fragment's sort popup. It closes the popup, saves a
 * sort value chosen by caseIndex, refreshes the sort UI and asks the view model to reload the
 * fragment's current file type. The three branches differ only in the value passed to saveSortBy.
 */
package app.category;

import android.view.View;
import android.widget.PopupWindow;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment;

public final class SortMenuClickListener implements View.OnClickListener {
    /**
     * An index of 0 saves 0 and 1 saves 1; any other value, for example 2 or 7, saves 2.
     */
    public final int caseIndex;
    /**
     * The popup that held the tapped entry; it is dismissed on every click.
     */
    public final PopupWindow window;
    public final AllFileFragment fragment;

    public SortMenuClickListener(PopupWindow popupWindow, AllFileFragment allFileFragment, int i) {
        this.caseIndex = i;
        this.window = popupWindow;
        this.fragment = allFileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow popupWindow = this.window;
        AllFileFragment allFileFragment = this.fragment;
        switch (this.caseIndex) {
            case 0: {
                AllFileFragment.Companion companion = AllFileFragment.Companion;
                // The popup is dismissed first, and the sort type is stored before updateSortUi
                // and the reload. The reload therefore already sorts by the new choice. It uses
                // the fragment's current fileType.
                popupWindow.dismiss();
                SortType.Companion sortTypeCompanion = SortType.Companion;
                allFileFragment.saveSortBy(0);
                allFileFragment.updateSortUi();
                allFileFragment.getViewModel().loadData(allFileFragment.getFileType());
                break;
            }
            // Runs the same steps as case 0, with sort value 1.
            case 1: {
                AllFileFragment.Companion companion = AllFileFragment.Companion;
                popupWindow.dismiss();
                SortType.Companion sortTypeCompanion = SortType.Companion;
                allFileFragment.saveSortBy(1);
                allFileFragment.updateSortUi();
                allFileFragment.getViewModel().loadData(allFileFragment.getFileType());
                break;
            }
            // The default branch catches every index other than 0 and 1, so an unexpected index
            // still saves 2 instead of doing nothing.
            default: {
                AllFileFragment.Companion companion = AllFileFragment.Companion;
                popupWindow.dismiss();
                SortType.Companion sortTypeCompanion = SortType.Companion;
                allFileFragment.saveSortBy(2);
                allFileFragment.updateSortUi();
                allFileFragment.getViewModel().loadData(allFileFragment.getFileType());
                break;
            }
        }
    }
}
