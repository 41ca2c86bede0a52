/*
 * Runnable that starts the search view model's periodic file preloading and then requests a data
 * load with a null argument. Both calls go through the activity's getSearchViewModel.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

public final class SearchPreloadTask implements Runnable {
    public final SearchActivity activity;

    public SearchPreloadTask(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity searchActivity = this.activity;
        SearchViewModel viewModel = searchActivity.getSearchViewModel();
        viewModel.preloadFilesPeriodically();
        searchActivity.getSearchViewModel().loadData(null);
    }
}
