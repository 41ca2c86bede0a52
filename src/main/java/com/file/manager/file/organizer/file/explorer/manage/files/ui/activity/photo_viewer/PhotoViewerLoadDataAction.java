/*
 * No-argument callback that asks the photo viewer's view model to load data, always with the
 * archive file type, and then refreshes the activity. It returns Unit.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;

import kotlin.Unit;

public final class PhotoViewerLoadDataAction implements kotlin.jvm.functions.Function0 {
    public final PhotoViewerActivity activity;

    public PhotoViewerLoadDataAction(PhotoViewerActivity photoViewerActivity) {
        this.activity = photoViewerActivity;
    }

    @Override
    public final Object invoke() {
        PhotoViewerActivity photoViewerActivity = this.activity;
        PhotoViewerViewModel viewModel = photoViewerActivity.getFavoritesViewModel();
        FileType type = FileType.ARCHIVE;
        // The type is fixed at FileType.ARCHIVE whatever the viewer is showing. The refresh is
        // requested only after the load call returns.
        viewModel.loadData(type);
        photoViewerActivity.refreshOnUiThread();
        return Unit.INSTANCE;
    }
}
