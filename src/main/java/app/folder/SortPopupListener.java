/*
 * Handles a click on an option in the folder sort popup: it closes the popup, stores a sort value
 * on the FolderFragment, refreshes the fragment's sort header and has its view model sort folders
 * for the fragment's file type. The mode fixed at construction picks the value: mode 0 stores 0,
 * mode 1 stores 1 and any other mode stores 2. All three branches run the same steps in the same
 * order.
 */
package app.folder;

import android.view.View;
import android.widget.PopupWindow;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.folder.FolderFragment;

public final class SortPopupListener implements View.OnClickListener {
    public final FolderFragment fragment;
    /**
     * Read on every click; values other than 0 and 1, negatives included, reach the default branch
     * and store 2.
     */
    public final int mode;
    public final PopupWindow window;

    public SortPopupListener(PopupWindow window, FolderFragment fragment, int mode) {
        this.mode = mode;
        this.window = window;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PopupWindow popupWindow = this.window;
                FolderFragment folderFragment = this.fragment;
                FolderFragment.Companion companion = FolderFragment.Companion;
                // The popup is dismissed first. The sort type is then stored before updateSortHeader
                // and sortFolders, so both see the new value when the folders are ordered again.
                popupWindow.dismiss();
                SortType.Companion sortTypeCompanion = SortType.Companion;
                folderFragment.setSortBy(0);
                folderFragment.updateSortHeader();
                // getFileType is read at sort time, so folders are sorted for whatever type the
                // fragment holds when the option is clicked.
                folderFragment.getViewModel().sortFolders(folderFragment.getFileType());
                return;
            case 1:
                PopupWindow popupWindow2 = this.window;
                FolderFragment folderFragment2 = this.fragment;
                FolderFragment.Companion companion2 = FolderFragment.Companion;
                popupWindow2.dismiss();
                SortType.Companion sortTypeCompanion2 = SortType.Companion;
                folderFragment2.setSortBy(1);
                folderFragment2.updateSortHeader();
                folderFragment2.getViewModel().sortFolders(folderFragment2.getFileType());
                return;
            default:
                PopupWindow popupWindow3 = this.window;
                FolderFragment folderFragment3 = this.fragment;
                FolderFragment.Companion companion3 = FolderFragment.Companion;
                popupWindow3.dismiss();
                SortType.Companion sortTypeCompanion3 = SortType.Companion;
                folderFragment3.setSortBy(2);
                folderFragment3.updateSortHeader();
                folderFragment3.getViewModel().sortFolders(folderFragment3.getFileType());
                return;
        }
    }
}
