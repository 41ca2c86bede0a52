package app.screenshoot;

import androidx.recyclerview.widget.GridLayoutManager;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity;

/**
 * View type 0 spans 3 columns and every other type spans 1. One type-0 row is therefore as wide as
 * three ordinary items.
 */
public final class ScreenShootSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ScreenShootActivity activity;

    public ScreenShootSpanSizeLookup(ScreenShootActivity screenShootActivity) {
        this.activity = screenShootActivity;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        // int startIndex = ScreenShootActivity.START_INDEX; (a decompiled read of ScreenShootActivity's compiler-made class-init marker; no source form)
        return this.activity.getAdapter().getItemViewType(i) == 0 ? 3 : 1;
    }
}
