/*
 * Receives lists of search results from a flow and pushes them into the SearchViewModel's state
 * flows. Mode 0 replaces the results flow with the emitted list sorted by the saved search sort
 * settings; any other mode appends the emitted list to the all-files flow.
 */
package app.search;

import android.content.SharedPreferences;

import app.activity.FileUtilsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.core.AppPreferences;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchViewModel;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SearchFlowCollector implements FlowCollector {
    public final SearchViewModel viewModel;
    public final int mode;

    public SearchFlowCollector(SearchViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                List list = (List) value;
                kotlinx.coroutines.flow.MutableStateFlow filteredFlow = this.viewModel.getMutableResults();

                SharedPreferences preferences = AppPreferences.getPreferences();

                SortType.Companion sortTypeCompanion = SortType.Companion;
                // Both settings are read on every emission, so a changed saved sort applies to the
                // next list; a missing key falls back to 0.
                int sortBy = preferences.getInt("SEARCH_SORT_BY", 0);
                SortOrder.Companion sortOrderCompanion = SortOrder.Companion;
                filteredFlow.setValue(FileUtilsKt.sortStorages(sortBy, list, preferences.getInt("SEARCH_SORT_ORDER", 0)));


                return Unit.INSTANCE;
            default:
                List list2 = (List) value;
                kotlinx.coroutines.flow.MutableStateFlow allFlow = this.viewModel.getAllFiles();
                // The current list is copied rather than added to, and the copy is emitted as the
                // new value; current [a, b] plus emitted [c] emits [a, b, c].
                List list3 = CollectionsKt.toMutableList((Collection) allFlow.getValue());
                list3.addAll(list2);
                allFlow.emit(list3, continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return Unit.INSTANCE;
        }
    }
}
