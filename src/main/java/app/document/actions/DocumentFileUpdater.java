/*
 * Runnables that, when run, update the fragment's activity view model for a single document file:
 * its path is removed from favourites and from recents, the paths of the given list are passed to
 * setPathsForType under FileType.DOCUMENT, and the documents are refreshed. The fragment, file and
 * list are fixed at construction, and the work happens only in run(). The two modes make identical
 * view-model calls in the same order. Mode 0 first calls resetSelectionUi on the fragment.
 */
package app.document.actions;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class DocumentFileUpdater implements Runnable {
    // 0 also resets the fragment's selection UI before updating the lists
    public final int mode;
    /**
     * Only this file's path is removed from favourites and recents; a null path is sent as an
     * empty string.
     */
    public final BaseDocumentFile file;
    public final DocumentFragment fragment;
    /**
     * Files whose paths, in iteration order, are sent as the FileType.DOCUMENT path list; run()
     * only reads it.
     */
    public final ArrayList list;

    /**
     * The int argument becomes mode; no view-model call happens until run() is invoked.
     */
    public DocumentFileUpdater(DocumentFragment documentFragment, BaseDocumentFile baseDocumentFile, ArrayList arrayList, int i) {
        this.mode = i;
        this.fragment = documentFragment;
        this.file = baseDocumentFile;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        // Both branches issue the same view-model calls in the same order; only mode 0 calls
        // resetSelectionUi before them.
        switch (this.mode) {
            case 0:
                DocumentFragment fragment = this.fragment;
                BaseDocumentFile baseDocumentFile = this.file;
                ArrayList<BaseDocumentFile> list = this.list;
                DocumentFragment.Factory companion = DocumentFragment.Factory;
                fragment.resetSelectionUi();
                DocumentViewModel activityViewModel = fragment.getActivityViewModel();
                // deleteFav and deleteRecent take lists, so the single path is wrapped in a
                // one-element list; a file whose path is null sends [""].
                String str = baseDocumentFile.getPath();
                if (str == null) {
                    str = "";
                }
                activityViewModel.deleteFav(CollectionsKt.listOf(str));
                DocumentViewModel activityViewModel2 = fragment.getActivityViewModel();
                String str2 = baseDocumentFile.getPath();
                if (str2 == null) {
                    str2 = "";
                }
                activityViewModel2.deleteRecent(CollectionsKt.listOf(str2));
                DocumentViewModel activityViewModel3 = fragment.getActivityViewModel();
                FileType total = FileType.DOCUMENT;
                // collectionSizeOrDefault returns the size of a collection, so capacity equals the
                // list's size; files with paths a, null and c give [a, "", c], one entry per file.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (BaseDocumentFile item : list) {
                    String str3 = item.getPath();
                    if (str3 == null) {
                        str3 = "";
                    }
                    arrayList.add(str3);
                }
                activityViewModel3.setPathsForType(total, arrayList);
                // Refresh is issued last, after favourites, recents and the DOCUMENT paths have
                // all been updated.
                DocumentViewModel.refreshDocuments(fragment.getActivityViewModel());
                return;
            // Every mode other than 0, negative values included, takes this branch.
            default:
                DocumentFragment fragment2 = this.fragment;
                BaseDocumentFile baseDocumentFile2 = this.file;
                ArrayList<BaseDocumentFile> list2 = this.list;
                DocumentFragment.Factory companion2 = DocumentFragment.Factory;
                DocumentViewModel activityViewModel4 = fragment2.getActivityViewModel();
                String str4 = baseDocumentFile2.getPath();
                if (str4 == null) {
                    str4 = "";
                }
                activityViewModel4.deleteFav(CollectionsKt.listOf(str4));
                DocumentViewModel activityViewModel5 = fragment2.getActivityViewModel();
                String str5 = baseDocumentFile2.getPath();
                if (str5 == null) {
                    str5 = "";
                }
                activityViewModel5.deleteRecent(CollectionsKt.listOf(str5));
                DocumentViewModel activityViewModel6 = fragment2.getActivityViewModel();
                FileType total2 = FileType.DOCUMENT;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (BaseDocumentFile item2 : list2) {
                    String str6 = item2.getPath();
                    if (str6 == null) {
                        str6 = "";
                    }
                    arrayList2.add(str6);
                }
                activityViewModel6.setPathsForType(total2, arrayList2);
                DocumentViewModel.refreshDocuments(fragment2.getActivityViewModel());
                return;
        }
    }
}
