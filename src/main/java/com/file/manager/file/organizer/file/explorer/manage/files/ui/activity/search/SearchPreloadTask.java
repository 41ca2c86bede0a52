package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search;

import Ye.J_2;

import androidx.lifecycle.h0_2;

/**
 * Starts the periodic file preload job, then requests a load with null.
 */
public final class SearchPreloadTask implements Runnable {
    public final SearchActivity activity;

    public SearchPreloadTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity searchActivity = this.activity;
        SearchViewModel viewModel = searchActivity.getSearchViewModel();
        kotlinx.coroutines.a_2.c(h0_2.a(viewModel), J_2.b, new SearchViewModel$preloadFilesPeriodically$1(viewModel, null), 2);
        searchActivity.getSearchViewModel().loadData(null);
    }
}
