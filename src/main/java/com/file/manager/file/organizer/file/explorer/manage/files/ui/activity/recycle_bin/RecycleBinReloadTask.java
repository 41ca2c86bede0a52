/*
 * Runnable that refreshes the recycle-bin screen and then asks its view model to reload the data.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

public final class RecycleBinReloadTask implements Runnable {
    public final RecycleBinActivity activity;

    public RecycleBinReloadTask(RecycleBinActivity recycleBinActivity) {
        this.activity = recycleBinActivity;
    }

    @Override
    public final void run() {
        RecycleBinActivity recycleBinActivity = this.activity;
        // The refresh is requested first, and loadData is called only after refreshOnUiThread
        // returns.
        recycleBinActivity.refreshOnUiThread();
        RecycleBinViewModel viewModel = recycleBinActivity.getViewModel();
        viewModel.loadData();
    }
}
