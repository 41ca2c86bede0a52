/*
 * Deferred work that applies one list of files to a download screen's view model. It turns the
 * files into path strings and asks the view model to cache them as the DOWNLOADS list and reload
 * downloads, and to remove those paths from favorites and from recents. The variant fixed at
 * construction decides whether the cache-and-reload step runs before or after the two removals,
 * and whether the fragment's selection UI is reset first. The fragment and file list are held by
 * reference and read only when run() executes.
 */
package app.fileops;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.download.DownloadViewModel;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class DownloadActionRunnable implements Runnable {
    // Selects the order in which the download cache, favorites and recents are updated.
    public final int variant;
    /**
     * Supplies the view model through getViewModel(), fetched anew before each call, and
     * resetSelectionUi() for variant 0.
     */
    public final DownloadFragment fragment;
    /**
     * Raw list whose elements run() casts to BaseDocumentFile; any other element type throws
     * ClassCastException when the runnable executes.
     */
    public final ArrayList files;

    public DownloadActionRunnable(DownloadFragment fragment, ArrayList arrayList, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.files = arrayList;
    }

    /**
     * Rebuilds the path list separately for each view model call, so each call receives its own
     * ArrayList even though all of them hold the same paths in the same order.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        ArrayList files = this.files;
        DownloadFragment fragment = this.fragment;
        // Variant 0 resets selection, then caches, reloads and deletes; variant 1 deletes first
        // and caches last; any other value matches variant 0 without the selection reset.
        switch (variant) {
            case 0: {
                DownloadFragment.Companion companion = DownloadFragment.Companion;
                // Only variant 0 calls this, and it runs before any view model update.
                fragment.resetSelectionUi();
                DownloadViewModel cacheViewModel = fragment.getViewModel();
                FileType fileType = FileType.DOWNLOADS;
                // collectionSizeOrDefault returns the list's size because an ArrayList is a
                // Collection, so the capacity matches the file count; the 10 would apply only to a
                // non-collection iterable.
                ArrayList downloadPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator downloadIterator = files.iterator();
                while (downloadIterator.hasNext()) {
                    String path = ((BaseDocumentFile) downloadIterator.next()).getPath();
                    // A null path becomes the empty string instead of being dropped, keeping one
                    // entry per file in file order; files with paths "/a" and null yield ["/a",
                    // ""].
                    if (path == null) {
                        path = "";
                    }
                    downloadPaths.add(path);
                }
                cacheViewModel.cacheFileList(fileType, downloadPaths);
                // Called right after cacheFileList in every variant, so the reload is always
                // issued after the cache call.
                fragment.getViewModel().reloadDownloads();
                DownloadViewModel favoritesViewModel = fragment.getViewModel();
                ArrayList favoritePaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator favoriteIterator = files.iterator();
                while (favoriteIterator.hasNext()) {
                    String path = ((BaseDocumentFile) favoriteIterator.next()).getPath();
                    if (path == null) {
                        path = "";
                    }
                    favoritePaths.add(path);
                }
                favoritesViewModel.deleteFav(favoritePaths);
                DownloadViewModel recentViewModel = fragment.getViewModel();
                ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator recentIterator = files.iterator();
                while (recentIterator.hasNext()) {
                    String path = ((BaseDocumentFile) recentIterator.next()).getPath();
                    if (path == null) {
                        path = "";
                    }
                    recentPaths.add(path);
                }
                // This is the last step of variant 0; an empty files list still reaches all three
                // view model calls, each with an empty path list.
                recentViewModel.deleteRecent(recentPaths);
                return;
            }
            // Removal from favorites and recents happens here before the DOWNLOADS cache write and
            // reload, the reverse of the other variants.
            case 1: {
                DownloadFragment.Companion companion = DownloadFragment.Companion;
                DownloadViewModel favoritesViewModel = fragment.getViewModel();
                ArrayList favoritePaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator favoriteIterator = files.iterator();
                while (favoriteIterator.hasNext()) {
                    String path = ((BaseDocumentFile) favoriteIterator.next()).getPath();
                    if (path == null) {
                        path = "";
                    }
                    favoritePaths.add(path);
                }
                favoritesViewModel.deleteFav(favoritePaths);
                DownloadViewModel recentViewModel = fragment.getViewModel();
                ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator recentIterator = files.iterator();
                while (recentIterator.hasNext()) {
                    String path = ((BaseDocumentFile) recentIterator.next()).getPath();
                    if (path == null) {
                        path = "";
                    }
                    recentPaths.add(path);
                }
                recentViewModel.deleteRecent(recentPaths);
                DownloadViewModel cacheViewModel = fragment.getViewModel();
                FileType fileType = FileType.DOWNLOADS;
                ArrayList downloadPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator downloadIterator = files.iterator();
                while (downloadIterator.hasNext()) {
                    String path = ((BaseDocumentFile) downloadIterator.next()).getPath();
                    // Same null-to-empty substitution as the other loops, written inline.
                    downloadPaths.add(path == null ? "" : path);
                }
                cacheViewModel.cacheFileList(fileType, downloadPaths);
                fragment.getViewModel().reloadDownloads();
                return;
            }
            // Reached for any variant other than 0 or 1; identical to variant 0 except that
            // resetSelectionUi() is not called.
            default: {
                DownloadFragment.Companion companion = DownloadFragment.Companion;
                DownloadViewModel cacheViewModel = fragment.getViewModel();
                FileType fileType = FileType.DOWNLOADS;
                ArrayList downloadPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator downloadIterator = files.iterator();
                while (downloadIterator.hasNext()) {
                    String path = ((BaseDocumentFile) downloadIterator.next()).getPath();
                    if (path == null) {
                        path = "";
                    }
                    downloadPaths.add(path);
                }
                cacheViewModel.cacheFileList(fileType, downloadPaths);
                fragment.getViewModel().reloadDownloads();
                DownloadViewModel favoritesViewModel = fragment.getViewModel();
                ArrayList favoritePaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator favoriteIterator = files.iterator();
                while (favoriteIterator.hasNext()) {
                    String path = ((BaseDocumentFile) favoriteIterator.next()).getPath();
                    if (path == null) {
                        path = "";
                    }
                    favoritePaths.add(path);
                }
                favoritesViewModel.deleteFav(favoritePaths);
                DownloadViewModel recentViewModel = fragment.getViewModel();
                ArrayList recentPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
                Iterator recentIterator = files.iterator();
                while (recentIterator.hasNext()) {
                    String path = ((BaseDocumentFile) recentIterator.next()).getPath();
                    if (path == null) {
                        path = "";
                    }
                    recentPaths.add(path);
                }
                recentViewModel.deleteRecent(recentPaths);
                return;
            }
        }
    }
}
