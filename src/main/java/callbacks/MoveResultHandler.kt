/*
 * Runs once per successful move: advances the shared counters and asks the activity whether every
 * file has finished.
 */
package callbacks

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import kotlin.jvm.internal.Ref

/**
 * Success of one move on Google Drive; the move's counterpart of CopyProgressCallback, sharing the
 * same counters: the dialog shows the count before this result, the success is counted and the
 * running totals are reported.
 */
class MoveResultHandler(
    val activity: GoogleDriveActivity,
    val files: List<*>,
    val successCount: Ref.IntRef,
    val progressIndex: Ref.IntRef,
    val failCount: Ref.IntRef,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // If copyMoveDialog is null, ?. skips the whole call, argument included, so progressIndex
        // does not advance.
        activity.copyMoveDialog?.showDetail(Pair(progressIndex.element++, files.size))
        // Counted before notifying, so the totals passed on include this move.
        successCount.element++
        activity.notifyWhenAllLoaded(false, successCount.element, failCount.element, files)
    }
}
