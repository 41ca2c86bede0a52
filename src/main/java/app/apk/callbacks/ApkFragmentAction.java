/*
 * Action bound to an APKFragment, where an index fixed at construction picks what happens. Index 0
 * builds a list-style DownloadFileAdapter for the fragment. Any other index clears the fragment's
 * selection UI and asks its view model to reload data.
 */
package app.apk.callbacks;

import app.fileops.DownloadFileAdapter;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ApkFragmentAction implements Function0 {
    public final int index;
    public final APKFragment fragment;

    public ApkFragmentAction(APKFragment apkFragment, int index) {
        this.index = index;
        this.fragment = apkFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 returns the new adapter itself; every other index runs side effects only and
        // returns Unit.
        switch (this.index) {
            case 0:
                return new DownloadFileAdapter(ListViewType.LIST, this.fragment);
            default:
                APKFragment apkFragment = this.fragment;
                apkFragment.resetSelectionUi();
                apkFragment.getApplicationViewModel().loadData(FileType.ARCHIVE);
                return Unit.INSTANCE;
        }
    }
}
