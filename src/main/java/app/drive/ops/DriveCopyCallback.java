/*
 * Handles completion of one Drive task in a copy or move batch. It chains a CopyCallable that runs
 * only on success, and attaches a CopyMoveFailureCallback for failure. It then releases one upload
 * permit. The activity, the move flag, the source file and the counters are passed through
 * unchanged, so each item updates the batch's shared tallies.
 */
package app.drive.ops;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import transfer.CopyCallable;

public final class DriveCopyCallback implements OnCompleteListener {
    public final com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity;
    public final java.util.concurrent.atomic.AtomicInteger successCount;
    public final java.util.concurrent.atomic.AtomicInteger skipCount;
    public final boolean isMove;
    public final java.io.File sourceFile;
    public final java.util.concurrent.atomic.AtomicInteger failCount;

    public DriveCopyCallback(com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity activity, java.util.concurrent.atomic.AtomicInteger successCount, java.util.concurrent.atomic.AtomicInteger skipCount, boolean isMove, java.io.File sourceFile, java.util.concurrent.atomic.AtomicInteger failCount) {
        this.activity = activity;
        this.successCount = successCount;
        this.skipCount = skipCount;
        this.isMove = isMove;
        this.sourceFile = sourceFile;
        this.failCount = failCount;
    }

    @Override
    public final void onComplete(Task task) {
        // A new callable is built for each completion and shares the batch counters, so concurrent
        // completions add to the same totals.
        CopyCallable callable = new CopyCallable(this.successCount, this.activity, this.skipCount, this.isMove, this.sourceFile, 1);

        // onSuccessTask runs the continuation only if the task succeeded. If the task failed, or
        // the continuation fails, the resulting task fails and the failure listener runs.
        task.onSuccessTask(new com.google.gson.internal.a_2(27, callable))
                .addOnFailureListener(new CopyMoveFailureCallback(
                        this.failCount,
                        this.activity,
                        this.successCount,
                        this.skipCount
                ));

        // Runs on every completion, success or failure, so each completed task returns exactly one
        // permit. It does not wait for the chained continuation to finish.
        this.activity.uploadPermits.release();
    }
}
