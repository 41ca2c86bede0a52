package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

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
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchViewModel$preloadFilesPeriodically$1(viewModel, null));
        searchActivity.getSearchViewModel().loadData(null);
    }
}
