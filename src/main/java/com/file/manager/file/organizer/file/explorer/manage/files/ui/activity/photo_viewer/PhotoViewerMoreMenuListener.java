package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer;

import android.view.View;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet;

/**
 * Opens the more-menu sheet from the photo viewer.
 */
public final class PhotoViewerMoreMenuListener implements View.OnClickListener {
    public final PhotoViewerActivity activity;

    public PhotoViewerMoreMenuListener(PhotoViewerActivity photoViewerActivity) {
        this.activity = photoViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new sheet is built on every tap. The chosen ActionType is routed back to this
        // activity's handleAction.
        MoreMenuSheet newInstance$default = MoreMenuSheet.Companion.newInstance$default(MoreMenuSheet.Companion, 1, new PhotoViewerActivity$bindListeners$3$4$1(1, this.activity, PhotoViewerActivity.class, "handleAction", "handleAction(Lcom/file/manager/file/organizer/file/explorer/manage/files/core/enums/ActionType;)V", 0), 7);
        newInstance$default.show(this.activity.getSupportFragmentManager(), "");
    }
}
