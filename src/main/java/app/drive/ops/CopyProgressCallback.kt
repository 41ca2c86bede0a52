/*
 * Callback run once per copied Drive file. It advances the dialog's progress counter, records a
 * success or failure, and passes the running totals to GoogleDriveActivity.notifyWhenAllLoaded;
 * the three IntRef counters are shared by every call for one batch.
 */
package app.drive.ops

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.google.api.services.drive.model.File
import kotlin.jvm.internal.Ref

class CopyProgressCallback(
    val activity: GoogleDriveActivity,
    val files: List<*>,
    val progressIndex: Ref.IntRef,
    val failCount: Ref.IntRef,
    val successCount: Ref.IntRef,
) : Function2<File?, Exception?, Unit> {
    override fun invoke(
        file: File?,
        error: Exception?,
    ) {
        // The safe call also skips its argument, so progressIndex advances only while
        // copyMoveDialog is non-null; the dialog sees the value before the increment, for example
        // (0, 5) for the first of five files.
        activity.copyMoveDialog?.showDetail(Pair(progressIndex.element++, files.size))

        // A null file counts as a failure even when no exception was passed.
        if (error != null || file == null) {
            failCount.element++
        } else {
            successCount.element++
        }
        GoogleDriveActivity.notifyWhenAllLoaded(
            activity,
            isCopy = true,
            successCount.element,
            failCount.element,
            files
        )
    }
}
