/*
 * Runnable that pushes a batch of selected files into the fragment's ApplicationViewModel, with an
 * index fixed at construction choosing the order of steps. Every branch turns the file list into a
 * list of paths. It saves those paths as the APK path set and reloads APK data. It also passes the
 * same paths to deleteFav and deleteRecent. Only index 0 clears the selection UI first. Each
 * view-model call gets its own list, rebuilt from the files each time.
 */
package app.apk.callbacks;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class ApkFragmentTask implements Runnable {
    public final int index;
    public final APKFragment fragment;
    /**
     * Raw list that must hold only BaseDocumentFile elements: any other element type throws
     * ClassCastException during mapping, and a null list fails at the first iterator() call.
     */
    public final ArrayList files;

    public ApkFragmentTask(APKFragment apkFragment, ArrayList arrayList, int index) {
        this.index = index;
        this.fragment = apkFragment;
        this.files = arrayList;
    }

    @Override
    public final void run() {
        int index = this.index;
        // Written in place of a null path, so every path list has exactly one entry per file and
        // never contains null.
        String str = "";
        ArrayList arrayList = this.files;
        APKFragment apkFragment = this.fragment;
        switch (index) {
            // The selection UI is reset first here. After that the path set is saved and APK data
            // reloaded, and only then come the deletions.
            case 0:
                apkFragment.resetSelectionUi();
                ApplicationViewModel applicationViewModel = apkFragment.getApplicationViewModel();
                FileType fileType = FileType.APK;
                // collectionSizeOrDefault returns the size of a Collection, so each new list is
                // presized to the file count; the 10 only applies to iterables that are not
                // collections.
                ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    BaseDocumentFile baseDocumentFile = (BaseDocumentFile) it.next();
                    // Example: files with paths "/x/a.apk" and null map to ["/x/a.apk", ""]. An
                    // empty file list gives an empty path list, and every call below still runs.
                    arrayList2.add(baseDocumentFile.getPath() != null ? baseDocumentFile.getPath() : str);
                }
                applicationViewModel.saveApkPaths(fileType, arrayList2);
                // In every branch loadData comes after saveApkPaths; swapping them would ask for a
                // reload before the new path set has been handed over.
                apkFragment.getApplicationViewModel().loadData(FileType.APK);
                ApplicationViewModel applicationViewModel2 = apkFragment.getApplicationViewModel();
                // Each mapping walks the same files again and builds an equal but separate list,
                // so no two view-model calls share a list object.
                ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    BaseDocumentFile baseDocumentFile2 = (BaseDocumentFile) it2.next();
                    arrayList3.add(baseDocumentFile2.getPath() != null ? baseDocumentFile2.getPath() : str);
                }
                applicationViewModel2.deleteFav(arrayList3);
                ApplicationViewModel applicationViewModel3 = apkFragment.getApplicationViewModel();
                ArrayList arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    BaseDocumentFile baseDocumentFile3 = (BaseDocumentFile) it3.next();
                    arrayList4.add(baseDocumentFile3.getPath() != null ? baseDocumentFile3.getPath() : str);
                }
                applicationViewModel3.deleteRecent(arrayList4);
                break;
            // Index 1 runs both deletions first and only then saves the paths and reloads, so the
            // reload is its last call.
            case 1:
                ApplicationViewModel applicationViewModel4 = apkFragment.getApplicationViewModel();
                ArrayList arrayList5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    BaseDocumentFile baseDocumentFile4 = (BaseDocumentFile) it4.next();
                    arrayList5.add(baseDocumentFile4.getPath() != null ? baseDocumentFile4.getPath() : str);
                }
                applicationViewModel4.deleteFav(arrayList5);
                ApplicationViewModel applicationViewModel5 = apkFragment.getApplicationViewModel();
                ArrayList arrayList6 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it5 = arrayList.iterator();
                while (it5.hasNext()) {
                    BaseDocumentFile baseDocumentFile5 = (BaseDocumentFile) it5.next();
                    arrayList6.add(baseDocumentFile5.getPath() != null ? baseDocumentFile5.getPath() : str);
                }
                applicationViewModel5.deleteRecent(arrayList6);
                ApplicationViewModel applicationViewModel6 = apkFragment.getApplicationViewModel();
                FileType fileType2 = FileType.APK;
                ArrayList arrayList7 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it6 = arrayList.iterator();
                while (it6.hasNext()) {
                    BaseDocumentFile baseDocumentFile6 = (BaseDocumentFile) it6.next();
                    arrayList7.add(baseDocumentFile6.getPath() != null ? baseDocumentFile6.getPath() : str);
                }
                applicationViewModel6.saveApkPaths(fileType2, arrayList7);
                apkFragment.getApplicationViewModel().loadData(FileType.APK);
                break;
            // Any index other than 0 or 1 runs the same steps as case 0, minus the selection
            // reset.
            default:
                ApplicationViewModel applicationViewModel7 = apkFragment.getApplicationViewModel();
                FileType fileType3 = FileType.APK;
                ArrayList arrayList8 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it7 = arrayList.iterator();
                while (it7.hasNext()) {
                    BaseDocumentFile baseDocumentFile7 = (BaseDocumentFile) it7.next();
                    arrayList8.add(baseDocumentFile7.getPath() != null ? baseDocumentFile7.getPath() : str);
                }
                applicationViewModel7.saveApkPaths(fileType3, arrayList8);
                apkFragment.getApplicationViewModel().loadData(FileType.APK);
                ApplicationViewModel applicationViewModel8 = apkFragment.getApplicationViewModel();
                ArrayList arrayList9 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it8 = arrayList.iterator();
                while (it8.hasNext()) {
                    BaseDocumentFile baseDocumentFile8 = (BaseDocumentFile) it8.next();
                    arrayList9.add(baseDocumentFile8.getPath() != null ? baseDocumentFile8.getPath() : str);
                }
                applicationViewModel8.deleteFav(arrayList9);
                ApplicationViewModel applicationViewModel9 = apkFragment.getApplicationViewModel();
                ArrayList arrayList10 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it9 = arrayList.iterator();
                while (it9.hasNext()) {
                    BaseDocumentFile baseDocumentFile9 = (BaseDocumentFile) it9.next();
                    arrayList10.add(baseDocumentFile9.getPath() != null ? baseDocumentFile9.getPath() : str);
                }
                applicationViewModel9.deleteRecent(arrayList10);
                break;
        }
    }
}
