/*
 * Runs one cleanup pass for the category screen after files change. It builds path lists from two
 * file lists, hands them to the fragment's view model and reloads the current file type; when
 * caseIndex is 0 it also resets the selection UI. Paths are read element by element, and a null
 * path is sent as an empty string, so each list keeps one entry per file.
 */
package app.category;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Drops the paths of changed files from the recent and favorite lists and from the category in
 * the repository, then reloads. Every list element has to be a BaseDocumentFile; any other element makes the
 * cast throw partway through. If that happens, the earlier updates have already been applied.
 */
public final class CategoryRefreshTask implements Runnable {
    /**
     * Picks the variant: 0 adds the selection reset at the end, and every other value, for example
     * 1 or -1, runs the same steps without it.
     */
    public final int caseIndex;
    public final AllFileFragment fragment;
    /**
     * Holds files, not strings, despite the name; each element's path goes to both the recent
     * removal and the favorite removal.
     */
    public final ArrayList allPaths;
    /**
     * Holds the files whose paths are sent to the repository under the fragment's current file
     * type.
     */
    public final ArrayList selectedPaths;

    public CategoryRefreshTask(AllFileFragment allFileFragment, ArrayList arrayList, ArrayList arrayList2, int i) {
        this.caseIndex = i;
        this.fragment = allFileFragment;
        this.allPaths = arrayList;
        this.selectedPaths = arrayList2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AllFileFragment allFileFragment = this.fragment;
        ArrayList selectedPaths = this.selectedPaths;
        ArrayList allPaths = this.allPaths;
        switch (this.caseIndex) {
            case 0: {
                AllFileFragment.Companion companion = AllFileFragment.Companion;
                CategoryViewModel viewModel = allFileFragment.getViewModel();
                // For a collection, collectionSizeOrDefault returns its size, so the list is sized
                // exactly; the 10 is used only for an iterable that is not a collection.
                ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPaths, 10));
                for (Object obj : allPaths) {
                    String str = ((BaseDocumentFile) obj).getPath();
                    // A null path becomes an empty string instead of being skipped, so three files
                    // with one null path give three entries, one of them empty.
                    recentPaths.add(str != null ? str : "");
                }
                viewModel.deleteRecent(recentPaths);
                CategoryViewModel favoriteViewModel = allFileFragment.getViewModel();
                // A second list is built here for favorites instead of reusing the recent one, so
                // deleteRecent and deleteFav each get their own instance.
                ArrayList favoritePaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPaths, 10));
                for (Object obj : allPaths) {
                    String str = ((BaseDocumentFile) obj).getPath();
                    favoritePaths.add(str != null ? str : "");
                }
                favoriteViewModel.deleteFav(favoritePaths);
                CategoryViewModel categoryViewModel = allFileFragment.getViewModel();
                FileType fileType = allFileFragment.getFileType();
                ArrayList categoryPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedPaths, 10));
                for (Object obj : selectedPaths) {
                    String str = ((BaseDocumentFile) obj).getPath();
                    categoryPaths.add(str != null ? str : "");
                }
                // The repository update comes before loadData, so the reload is requested only
                // after these paths have been handed over.
                categoryViewModel.sendToRepository(fileType, categoryPaths);
                allFileFragment.getViewModel().loadData(allFileFragment.getFileType());
                // Only case 0 resets the selection UI, and it does so after the reload has been
                // requested.
                allFileFragment.resetSelectionUi();
                break;
            }
            default: {
                AllFileFragment.Companion companion = AllFileFragment.Companion;
                CategoryViewModel viewModel = allFileFragment.getViewModel();
                ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPaths, 10));
                for (Object obj : allPaths) {
                    String str = ((BaseDocumentFile) obj).getPath();
                    recentPaths.add(str != null ? str : "");
                }
                viewModel.deleteRecent(recentPaths);
                CategoryViewModel favoriteViewModel = allFileFragment.getViewModel();
                ArrayList favoritePaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPaths, 10));
                for (Object obj : allPaths) {
                    String str = ((BaseDocumentFile) obj).getPath();
                    favoritePaths.add(str != null ? str : "");
                }
                favoriteViewModel.deleteFav(favoritePaths);
                CategoryViewModel categoryViewModel = allFileFragment.getViewModel();
                FileType fileType = allFileFragment.getFileType();
                ArrayList categoryPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedPaths, 10));
                for (Object obj : selectedPaths) {
                    String str = ((BaseDocumentFile) obj).getPath();
                    categoryPaths.add(str != null ? str : "");
                }
                categoryViewModel.sendToRepository(fileType, categoryPaths);
                allFileFragment.getViewModel().loadData(allFileFragment.getFileType());
                break;
            }
        }
    }
}
