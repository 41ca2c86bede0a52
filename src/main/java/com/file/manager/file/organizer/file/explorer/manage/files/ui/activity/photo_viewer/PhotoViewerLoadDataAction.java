package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer;

import Ye.J_2;

import androidx.lifecycle.h0_2;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;

import ye.r_2;

/**
 * Reloads favorites data for the viewer and then refreshes its state.
 */
public final class PhotoViewerLoadDataAction implements Ne.a_2 {
    public final PhotoViewerActivity activity;

    public PhotoViewerLoadDataAction(PhotoViewerActivity photoViewerActivity) {
        this.activity = photoViewerActivity;
    }

    @Override
    public final Object invoke() {
        PhotoViewerActivity photoViewerActivity = this.activity;
        PhotoViewerViewModel viewModel = photoViewerActivity.getFavoritesViewModel();
        // ARCHIVE is passed here, while the remove task passes null to the same loadData job.
        FileType type = FileType.ARCHIVE;
        kotlinx.coroutines.a_2.c(h0_2.a(viewModel), J_2.b, new PhotoViewerViewModel$loadData$1(viewModel, type, null), 2);
        // Called right after the job is started, not from inside it.
        photoViewerActivity.refreshState();
        return r_2.a;
    }
}
