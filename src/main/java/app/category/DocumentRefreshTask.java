/*
 * Cleans up after one document changes. Its path is removed from the recent and favorite lists,
 * the paths of the selected files are sent to the repository under DOCUMENT, and the fragment
 * reloads its own current file type. When caseIndex is 0 the selection UI is reset first; every
 * other value skips that step, and this is the only difference between the branches.
 */
package app.category;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class DocumentRefreshTask implements Runnable {
    /**
     * With 0 the selection reset runs before any view-model call; any other value, for example 2,
     * leaves the selection UI as it is.
     */
    public final int caseIndex;
    public final AllFileFragment fragment;
    /**
     * The single file whose path is removed from recent and favorites; it is dereferenced
     * directly, so it must not be null.
     */
    public final BaseDocumentFile file;
    /**
     * Each element is cast to BaseDocumentFile while the paths are built. An element of another
     * type throws after the recent and favorite removals have already run.
     */
    public final ArrayList selectedFiles;

    public DocumentRefreshTask(
            AllFileFragment allFileFragment, BaseDocumentFile baseDocumentFile, ArrayList arrayList, int i) {
        this.caseIndex = i;
        this.fragment = allFileFragment;
        this.file = baseDocumentFile;
        this.selectedFiles = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AllFileFragment fragment = this.fragment;
        ArrayList selectedFiles = this.selectedFiles;
        BaseDocumentFile file = this.file;
        switch (this.caseIndex) {
            case 0: {
                AllFileFragment.Companion companion = AllFileFragment.Companion;
                // Here the reset comes before the removals, whereas CategoryRefreshTask resets
                // last.
                fragment.resetSelectionUi();
                CategoryViewModel viewModel = fragment.getViewModel();
                String str = file.getPath();
                // A null path is wrapped as a one-element list holding an empty string, so
                // deleteRecent always receives exactly one entry.
                viewModel.deleteRecent(CollectionsKt.listOf(str == null ? "" : str));
                CategoryViewModel favoriteViewModel = fragment.getViewModel();
                String favoritePath = file.getPath();
                favoriteViewModel.deleteFav(CollectionsKt.listOf(favoritePath == null ? "" : favoritePath));
                CategoryViewModel categoryViewModel = fragment.getViewModel();
                // DOCUMENT is fixed here, whatever the fragment's type, while loadData below uses
                // getFileType(). If the fragment shows another type, the repository update and the
                // reload act on different types.
                FileType fileType = FileType.DOCUMENT;
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedFiles, 10));
                for (Object obj : selectedFiles) {
                    String selectedPath = ((BaseDocumentFile) obj).getPath();
                    paths.add(selectedPath != null ? selectedPath : "");
                }
                categoryViewModel.sendToRepository(fileType, paths);
                fragment.getViewModel().loadData(fragment.getFileType());
                break;
            }
            default: {
                AllFileFragment.Companion companion = AllFileFragment.Companion;
                CategoryViewModel viewModel = fragment.getViewModel();
                String str = file.getPath();
                viewModel.deleteRecent(CollectionsKt.listOf(str == null ? "" : str));
                CategoryViewModel favoriteViewModel = fragment.getViewModel();
                String favoritePath = file.getPath();
                favoriteViewModel.deleteFav(CollectionsKt.listOf(favoritePath == null ? "" : favoritePath));
                CategoryViewModel categoryViewModel = fragment.getViewModel();
                FileType fileType = FileType.DOCUMENT;
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedFiles, 10));
                for (Object obj : selectedFiles) {
                    String selectedPath = ((BaseDocumentFile) obj).getPath();
                    paths.add(selectedPath != null ? selectedPath : "");
                }
                categoryViewModel.sendToRepository(fileType, paths);
                fragment.getViewModel().loadData(fragment.getFileType());
                break;
            }
        }
    }
}
