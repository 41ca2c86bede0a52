package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin;

import Ye.J_2;

import androidx.lifecycle.h0_2;

/**
 * Refreshes the recycle bin screen, then starts a fresh load.
 */
public final class RecycleBinReloadTask implements Runnable {
    public final RecycleBinActivity activity;

    public RecycleBinReloadTask(RecycleBinActivity recycleBinActivity) {
        this.activity = recycleBinActivity;
    }

    @Override
    public final void run() {
        RecycleBinActivity recycleBinActivity = this.activity;
        // The state is refreshed before the load job is started, not after it finishes.
        recycleBinActivity.refreshState();
        RecycleBinViewModel viewModel = recycleBinActivity.getViewModel();
        kotlinx.coroutines.a_2.c(h0_2.a(viewModel), J_2.b, new RecycleBinViewModel$loadData$1(viewModel, null), 2);
    }
}
