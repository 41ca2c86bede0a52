package app.screenshoot;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity;

import app.category.CategoryListAdapter;

import kotlin.Unit;

/**
 * A single class serves three lazy values, chosen by caseIndex. Each activity must construct it
 * with the index matching the value it wants.
 */
public final class ScreenShootSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final ScreenShootActivity activity;

    public ScreenShootSupplier(ScreenShootActivity screenShootActivity, int i) {
        this.caseIndex = i;
        this.activity = screenShootActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ScreenShootActivity activity = this.activity;
        // 0 builds a grid category adapter for the activity. 1 starts loading archive files in the
        // view model. Any other index posts a ScreenShootTask to the UI thread. The last two
        // return Unit.INSTANCE instead of a result.
        switch (this.caseIndex) {
            case 0: {
                // int startIndex = ScreenShootActivity.START_INDEX; (a decompiled read of ScreenShootActivity's compiler-made class-init marker; no source form)
                return new CategoryListAdapter(ListViewType.GRID, activity);
            }
            case 1: {
                // int startIndex = ScreenShootActivity.START_INDEX; (a decompiled read of ScreenShootActivity's compiler-made class-init marker; no source form)
                activity.getViewModel().loadData(FileType.ARCHIVE);
                return unit;
            }
            default: {
                // int startIndex = ScreenShootActivity.START_INDEX; (a decompiled read of ScreenShootActivity's compiler-made class-init marker; no source form)
                activity.runOnUiThread(new ScreenShootTask(activity, 0));
                return unit;
            }
        }
    }
}
