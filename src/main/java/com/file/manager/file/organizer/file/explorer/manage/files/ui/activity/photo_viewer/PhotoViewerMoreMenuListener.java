/*
 * Click listener that opens a MoreMenuSheet for the photo viewer and routes the action type the
 * user picks back to the activity's handleAction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer;

import android.view.View;

import kotlin.Unit;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet;

public final class PhotoViewerMoreMenuListener implements View.OnClickListener {
    public final PhotoViewerActivity activity;

    public PhotoViewerMoreMenuListener(PhotoViewerActivity photoViewerActivity) {
        this.activity = photoViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        // The lambda forwards each selected type to the activity and returns Unit. The sheet is
        // shown with an empty tag, so it can't be looked up by tag later.
        MoreMenuSheet newInstance$default = MoreMenuSheet.Companion.newInstance(false, 1, false, type -> { this.activity.handleAction(type); return Unit.INSTANCE; }, false);
        newInstance$default.show(this.activity.getSupportFragmentManager(), "");
    }
}
