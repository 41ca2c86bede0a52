/*
 * Counts a failed step in a Google Drive copy or move batch and refreshes the copy/move dialog's
 * progress detail. The three AtomicInteger counters are the same instances that DriveCopyCallback
 * passes in, so every item in a batch reports into one shared set of tallies.
 */
package app.drive.ops;

import com.google.android.gms.tasks.OnFailureListener;

public final class CopyMoveFailureCallback implements OnFailureListener {
    public final java.util.concurrent.atomic.AtomicInteger failCount;
    public final com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity;
    public final java.util.concurrent.atomic.AtomicInteger successCount;
    public final java.util.concurrent.atomic.AtomicInteger skipCount;

    public CopyMoveFailureCallback(java.util.concurrent.atomic.AtomicInteger failCount, com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity, java.util.concurrent.atomic.AtomicInteger successCount, java.util.concurrent.atomic.AtomicInteger skipCount) {
        this.failCount = failCount;
        this.activity = activity;
        this.successCount = successCount;
        this.skipCount = skipCount;
    }

    @Override
    public final void onFailure(Exception e) {
        // The failure is counted even when no dialog is open.
        this.failCount.incrementAndGet();
        // The dialog receives only a (success, skip) Pair, so the fail count is not part of what
        // it shows.
        com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.copy_move.CopyMoveDialog dialog = this.activity.copyMoveDialog;
        // A null dialog means nothing is on screen; only the counter changes.
        if (dialog != null) {
            dialog.showDetail(new kotlin.Pair<>(Integer.valueOf(this.successCount.get()), Integer.valueOf(this.skipCount.get())));
        }
    }
}
