/*
 * Runnables that, for a batch of files, update the fragment's activity view model. The paths of
 * one list are removed from favourites and from recents, the paths of a second list are passed to
 * setPathsForType under FileType.DOCUMENT, and the documents are then refreshed. Both lists and
 * the fragment are fixed at construction, and the work happens only in run(). Mode 0 first resets
 * the fragment's selection UI; any other mode skips that step and otherwise makes identical calls.
 */
package app.document.actions;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document.DocumentViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class DocumentListUpdater implements Runnable {
    // 0 also resets the fragment's selection UI before updating the lists
    public final int mode;
    /**
     * Files whose paths become the FileType.DOCUMENT path list; this is the constructor's third
     * argument.
     */
    public final ArrayList documents;
    public final DocumentFragment fragment;
    /**
     * Files whose paths are removed from both favourites and recents; this is the constructor's
     * second argument, so swapping the two lists at a call site swaps their roles.
     */
    public final ArrayList files;

    /**
     * The int argument becomes mode; nothing reaches the view model until run() is called.
     */
    public DocumentListUpdater(DocumentFragment documentFragment, ArrayList arrayList, ArrayList arrayList2, int i) {
        this.mode = i;
        this.fragment = documentFragment;
        this.files = arrayList;
        this.documents = arrayList2;
    }

    @Override
    public final void run() {
        // The branches differ only in the resetSelectionUi call made when mode is 0.
        switch (this.mode) {
            case 0:
                DocumentFragment fragment = this.fragment;
                ArrayList<BaseDocumentFile> files = this.files;
                ArrayList<BaseDocumentFile> documents = this.documents;
                DocumentFragment.Factory companion = DocumentFragment.Factory;
                fragment.resetSelectionUi();
                DocumentViewModel activityViewModel = fragment.getActivityViewModel();
                // The favourites path list is built on its own, and an identical list is built
                // again for recents, so each view-model call receives its own list instance.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                // A null path maps to an empty string, so every file still contributes one entry;
                // files with paths x and null give [x, ""].
                for (BaseDocumentFile baseDocumentFile : files) {
                    String str = baseDocumentFile.getPath();
                    if (str == null) {
                        str = "";
                    }
                    arrayList.add(str);
                }
                // With an empty files list, deleteFav and deleteRecent are still called, each with
                // an empty list.
                activityViewModel.deleteFav(arrayList);
                DocumentViewModel activityViewModel2 = fragment.getActivityViewModel();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                for (BaseDocumentFile baseDocumentFile2 : files) {
                    String str2 = baseDocumentFile2.getPath();
                    if (str2 == null) {
                        str2 = "";
                    }
                    arrayList2.add(str2);
                }
                activityViewModel2.deleteRecent(arrayList2);
                DocumentViewModel activityViewModel3 = fragment.getActivityViewModel();
                FileType total = FileType.DOCUMENT;
                // documents is mapped separately from files; an empty documents list gives
                // capacity 0 and sends an empty path list to setPathsForType.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
                for (BaseDocumentFile baseDocumentFile3 : documents) {
                    String str3 = baseDocumentFile3.getPath();
                    if (str3 == null) {
                        str3 = "";
                    }
                    arrayList3.add(str3);
                }
                activityViewModel3.setPathsForType(total, arrayList3);
                // Refresh comes last, after all three updates to the view model.
                DocumentViewModel.refreshDocuments(fragment.getActivityViewModel());
                return;
            // Every mode other than 0 lands here.
            default:
                DocumentFragment fragment2 = this.fragment;
                ArrayList<BaseDocumentFile> files2 = this.files;
                ArrayList<BaseDocumentFile> documents2 = this.documents;
                DocumentFragment.Factory companion2 = DocumentFragment.Factory;
                DocumentViewModel activityViewModel4 = fragment2.getActivityViewModel();
                // This is the same mapping as in mode 0, without clearing the selection first.
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(files2, 10));
                for (BaseDocumentFile baseDocumentFile4 : files2) {
                    String str4 = baseDocumentFile4.getPath();
                    if (str4 == null) {
                        str4 = "";
                    }
                    arrayList4.add(str4);
                }
                activityViewModel4.deleteFav(arrayList4);
                DocumentViewModel activityViewModel5 = fragment2.getActivityViewModel();
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(files2, 10));
                for (BaseDocumentFile baseDocumentFile5 : files2) {
                    String str5 = baseDocumentFile5.getPath();
                    if (str5 == null) {
                        str5 = "";
                    }
                    arrayList5.add(str5);
                }
                activityViewModel5.deleteRecent(arrayList5);
                DocumentViewModel activityViewModel6 = fragment2.getActivityViewModel();
                FileType total2 = FileType.DOCUMENT;
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents2, 10));
                for (BaseDocumentFile baseDocumentFile6 : documents2) {
                    String str6 = baseDocumentFile6.getPath();
                    if (str6 == null) {
                        str6 = "";
                    }
                    arrayList6.add(str6);
                }
                activityViewModel6.setPathsForType(total2, arrayList6);
                DocumentViewModel.refreshDocuments(fragment2.getActivityViewModel());
                return;
        }
    }
}
