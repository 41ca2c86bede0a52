/*
 * Removes a list of archive files from the screen's view model; ArchiveListAction posts it with
 * mode 0 through runOnUiThread. Each mode maps every BaseDocumentFile to its path, turning a null
 * path into an empty string, then removes those paths from the ARCHIVE file list, calls
 * refresh(null), and removes the same paths from recent and favorite entries. Only mode 0 clears
 * the activity's selection first. Each step builds a fresh path list from the same shared list, so
 * a change to that list between steps is seen by the later steps.
 */
package app.archives;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveViewModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ArchiveListRunnable implements Runnable {
    public final ArchiveActivity activity;
    /**
     * Held by reference, not copied; every element is cast to BaseDocumentFile, so any other
     * element type throws ClassCastException in the first mapping loop.
     */
    public final ArrayList list;

    /**
     * Picks the branch in run: 0 also clears the selection, 1 and every other value do not.
     */
    public final int mode;

    public ArchiveListRunnable(ArchiveActivity archiveActivity, ArrayList list, int mode)
    {
        this.mode = mode;
        this.activity = archiveActivity;
        this.list = list;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                // int i = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                // The selection is cleared before any removal, so it never lists files being
                // removed.
                this.activity.clearSelection();
                ArchiveViewModel viewModel = this.activity.getViewModel();
                FileType type = FileType.ARCHIVE;
                // For an ArrayList, collectionSizeOrDefault returns its size, so the capacity
                // matches the number of files; the 10 is used only for iterables that are not
                // collections.
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    // A null path still takes a slot, so for [a.zip, a file with a null path] the
                    // list is ["a.zip", ""].
                    paths.add(path == null ? "" : path);
                }
                // Removal comes before refresh(null) in every branch, and the recent and favorite
                // deletions come after it.
                viewModel.removeFiles(type, paths);
                this.activity.getViewModel().refresh(null);
                ArchiveViewModel viewModel2 = this.activity.getViewModel();
                ArrayList paths2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths2.add(path == null ? "" : path);
                }
                // The path list is rebuilt rather than reused, so deleteRecent gets a list object
                // of its own.
                viewModel2.deleteRecent(paths2);
                ArchiveViewModel viewModel3 = this.activity.getViewModel();
                ArrayList paths3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths3.add(path == null ? "" : path);
                }
                // With an empty input list, all three view-model calls get empty lists and
                // refresh(null) still runs.
                viewModel3.deleteFav(paths3);
                return;
            }
            // The same sequence as mode 0, minus the selection clear.
            case 1:
            {
                // int i2 = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                ArchiveViewModel viewModel = this.activity.getViewModel();
                FileType type = FileType.ARCHIVE;
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths.add(path == null ? "" : path);
                }
                viewModel.removeFiles(type, paths);
                this.activity.getViewModel().refresh(null);
                ArchiveViewModel viewModel2 = this.activity.getViewModel();
                ArrayList paths2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths2.add(path == null ? "" : path);
                }
                viewModel2.deleteRecent(paths2);
                ArchiveViewModel viewModel3 = this.activity.getViewModel();
                ArrayList paths3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths3.add(path == null ? "" : path);
                }
                viewModel3.deleteFav(paths3);
                return;
            }
            // Catches every mode other than 0 and 1, for example 2 or -1.
            default:
            {
                // int i3 = ArchiveActivity.initMarker; (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
                ArchiveViewModel viewModel = this.activity.getViewModel();
                FileType type = FileType.ARCHIVE;
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths.add(path == null ? "" : path);
                }
                viewModel.removeFiles(type, paths);
                this.activity.getViewModel().refresh(null);
                ArchiveViewModel viewModel2 = this.activity.getViewModel();
                ArrayList paths2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths2.add(path == null ? "" : path);
                }
                viewModel2.deleteRecent(paths2);
                ArchiveViewModel viewModel3 = this.activity.getViewModel();
                ArrayList paths3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.list, 10));
                for (Object item : this.list)
                {
                    String path = ((BaseDocumentFile) item).getPath();
                    paths3.add(path == null ? "" : path);
                }
                viewModel3.deleteFav(paths3);
                return;
            }
        }
    }
}
