/*
 * Clears a batch of StorageItems out of the search screen's state: each item's path is removed
 * from the shown results, the favorites and the recent list held by SearchViewModel, and
 * loadData(null) reloads data. Each of the three removal calls receives its own path list built
 * from the same items in their original order. SearchSortAction creates this task in mode 0 and
 * posts it with runOnUiThread.
 */
package app.search;

import app.model.StorageItem;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchViewModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Drops the given StorageItems from the results and their paths from the favorite and recent
 * lists. Modes 0 and 1 run identical steps. Other modes call loadData only at the end.
 */
public final class SearchUpdateTask implements Runnable {
    public final SearchActivity activity;
    /**
     * Only the path field of each item is read; an empty list still reaches every view-model call,
     * including the loadData(null) reload.
     */
    public final ArrayList items;
    /**
     * Read in run; negative or unexpected values fall to the default branch.
     */
    public final int mode;

    public SearchUpdateTask(SearchActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SearchActivity searchActivity = this.activity;
                // int i = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                SearchActivity activity = searchActivity;

                SearchViewModel searchViewModel = activity.getSearchViewModel();
                ArrayList items = this.items;

                // Paths are gathered in item order into a list presized to the item count, e.g.
                // items at /a and /b give [/a, /b].
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object obj : items) {
                    arrayList.add(((StorageItem) obj).path);
                }
                // Removal from results comes first in every mode; here the reload follows at once,
                // so it runs while favorites and recent entries still hold these paths.
                searchViewModel.removeFromResults(arrayList);

                // loadData takes a FileType elsewhere, ARCHIVE in SearchFilterAction; here it gets
                // null.
                activity.getSearchViewModel().loadData(null);

                SearchViewModel searchViewModel2 = activity.getSearchViewModel();

                // A new path list is built for each call instead of reusing the first, so no two
                // calls share one list object and a call that changed its argument cannot affect
                // the next.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object obj2 : items) {
                    arrayList2.add(((StorageItem) obj2).path);
                }
                searchViewModel2.deleteFav(arrayList2);

                SearchViewModel searchViewModel3 = activity.getSearchViewModel();

                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object obj3 : items) {
                    arrayList3.add(((StorageItem) obj3).path);
                }
                searchViewModel3.deleteRecent(arrayList3);
                return;
            // Same steps and order as case 0, on the same items field.
            case 1:
                SearchActivity searchActivity2 = this.activity;
                // int i2 = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                SearchActivity activity2 = searchActivity2;

                ArrayList items2 = this.items;
                SearchViewModel searchViewModel4 = activity2.getSearchViewModel();

                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
                for (Object obj4 : items2) {
                    arrayList4.add(((StorageItem) obj4).path);
                }
                searchViewModel4.removeFromResults(arrayList4);

                activity2.getSearchViewModel().loadData(null);

                SearchViewModel searchViewModel5 = activity2.getSearchViewModel();

                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
                for (Object obj5 : items2) {
                    arrayList5.add(((StorageItem) obj5).path);
                }
                searchViewModel5.deleteFav(arrayList5);

                SearchViewModel searchViewModel6 = activity2.getSearchViewModel();

                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
                for (Object obj6 : items2) {
                    arrayList6.add(((StorageItem) obj6).path);
                }
                searchViewModel6.deleteRecent(arrayList6);
                return;
            default:
                SearchActivity searchActivity3 = this.activity;
                // int i3 = SearchActivity.SEARCH_MODE; (a decompiled read of SearchActivity's compiler-made class-init marker; no source form)
                SearchActivity activity3 = searchActivity3;

                SearchViewModel searchViewModel7 = activity3.getSearchViewModel();
                ArrayList<StorageItem> arrayList7 = this.items;

                ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList7, 10));
                for (Object obj7 : arrayList7) {
                    arrayList8.add(((StorageItem) obj7).path);
                }
                // Results are again pruned first, before the favorite and recent deletions.
                searchViewModel7.removeFromResults(arrayList8);

                SearchViewModel searchViewModel8 = activity3.getSearchViewModel();

                ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList7, 10));
                for (Object obj8 : arrayList7) {
                    arrayList9.add(((StorageItem) obj8).path);
                }
                searchViewModel8.deleteFav(arrayList9);

                SearchViewModel searchViewModel9 = activity3.getSearchViewModel();

                ArrayList items3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList7, 10));
                for (Object obj9 : arrayList7) {
                    items3.add(((StorageItem) obj9).path);
                }
                searchViewModel9.deleteRecent(items3);

                // Because the reload comes after both deletions, it runs when favorites and recent
                // entries no longer hold these paths.
                activity3.getSearchViewModel().loadData(null);
                return;
        }
    }
}
