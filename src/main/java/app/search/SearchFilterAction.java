package app.search;

import app.dispatch.CallbackDispatcher;
import app.dispatch2.DefinitionDispatcher;
import app.list2.FileListAdapter2;
import app.pipeline.TextItemAdapter;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Mode 0 and the default return a new adapter. Mode 1 reloads archive results and returns Unit, so
 * callers must know which mode they built.
 */
public final class SearchFilterAction implements Function0 {
    public final SearchActivity activity;
    public final int mode;

    public SearchFilterAction(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0:
                // int i2 = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                return new TextItemAdapter((kotlin.jvm.functions.Function1) new CallbackDispatcher(3, searchActivity), (kotlin.jvm.functions.Function1) new DefinitionDispatcher(3));
            case 1:
                // int i3 = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                // Data is loaded before the refresh so the UI sees the archive results.
                searchActivity.getSearchViewModel().loadData(FileType.ARCHIVE);
                searchActivity.refreshOnUiThread();
                return Unit.INSTANCE;
            default:
                // int i4 = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                return new FileListAdapter2(ListViewType.LIST, searchActivity);
        }
    }
}
