/*
 * Runnable that drops one path from the photo viewer and brings the screen in line. It removes the
 * path from the activity's list, resubmits the adapter, reloads the view model and deletes the
 * path from favourites and recents. It then re-syncs the current page and leaves the screen when
 * no paths remain. Mode 0 and every value other than 1 run the same steps. Mode 1 first clears the
 * adapter, and it deletes favourite and recent entries before reloading rather than after.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoViewerBinding;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class PhotoViewerRemoveTask implements Runnable {
    public final int mode;
    public final PhotoViewerActivity activity;
    public final String path;

    public PhotoViewerRemoveTask(PhotoViewerActivity photoViewerActivity, String str, int i) {
        this.mode = i;
        this.activity = photoViewerActivity;
        this.path = str;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String str = this.path;
        PhotoViewerActivity photoViewerActivity = this.activity;
        switch (i) {
            case 0: {
                photoViewerActivity.getPaths().remove(str);
                // A fresh ArrayList copy is submitted. If the adapter diffs against its previous
                // list, handing it the same mutated instance could be taken as unchanged.
                photoViewerActivity.getAdapter().submitList(new ArrayList<>(photoViewerActivity.getPaths()));
                PhotoViewerViewModel viewModel = photoViewerActivity.getFavoritesViewModel();
                viewModel.loadData(null);
                // Each delete gets a one-element list, so exactly this path is removed from
                // favourites and then from recents.
                photoViewerActivity.getFavoritesViewModel().deleteFav(CollectionsKt.listOf(str));
                photoViewerActivity.getFavoritesViewModel().deleteRecent(CollectionsKt.listOf(str));
                // The pager index is read after the shortened list has been submitted, so
                // updateCurrentPage receives the position against the new contents.
                int currentItem = ((ActivityPhotoViewerBinding) photoViewerActivity.getBinding()).pager.getCurrentItem();
                photoViewerActivity.getPaths().size();
                photoViewerActivity.updateCurrentPage(currentItem);
                // Once the last path is gone there is no page left to show, so the viewer closes
                // through the back action.
                if (photoViewerActivity.getPaths().isEmpty()) {
                    photoViewerActivity.onBackPressed();
                }
                break;
            }
            case 1: {
                photoViewerActivity.getPaths().remove(str);
                // Submitting null first empties the adapter, so the following copy is applied as
                // an entirely new list instead of being compared with the old one.
                photoViewerActivity.getAdapter().submitList(null);
                photoViewerActivity.getAdapter().submitList(new ArrayList<>(photoViewerActivity.getPaths()));
                // In this mode the favourite and recent entries are deleted before loadData runs,
                // which is the reverse of the other branches.
                photoViewerActivity.getFavoritesViewModel().deleteFav(CollectionsKt.listOf(str));
                photoViewerActivity.getFavoritesViewModel().deleteRecent(CollectionsKt.listOf(str));
                PhotoViewerViewModel viewModel = photoViewerActivity.getFavoritesViewModel();
                viewModel.loadData(null);
                int currentItem = ((ActivityPhotoViewerBinding) photoViewerActivity.getBinding()).pager.getCurrentItem();
                photoViewerActivity.getPaths().size();
                photoViewerActivity.updateCurrentPage(currentItem);
                if (photoViewerActivity.getPaths().isEmpty()) {
                    photoViewerActivity.onBackPressed();
                }
                break;
            }
            default: {
                photoViewerActivity.getPaths().remove(str);
                photoViewerActivity.getAdapter().submitList(new ArrayList<>(photoViewerActivity.getPaths()));
                PhotoViewerViewModel viewModel = photoViewerActivity.getFavoritesViewModel();
                viewModel.loadData(null);
                photoViewerActivity.getFavoritesViewModel().deleteFav(CollectionsKt.listOf(str));
                photoViewerActivity.getFavoritesViewModel().deleteRecent(CollectionsKt.listOf(str));
                int currentItem = ((ActivityPhotoViewerBinding) photoViewerActivity.getBinding()).pager.getCurrentItem();
                photoViewerActivity.getPaths().size();
                photoViewerActivity.updateCurrentPage(currentItem);
                if (photoViewerActivity.getPaths().isEmpty()) {
                    photoViewerActivity.onBackPressed();
                }
                break;
            }
        }
    }
}
