/*
 * Runs once per uploaded file and shares its counters with the other uploads of the batch, so the
 * counts accumulate across the whole batch.
 */
package transfer

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

/**
 * The step after one local file reached Drive: the file counts as uploaded, a move removes the
 * local original, and the copy/move dialog shows uploaded of total (the counterpart of
 * CopyMoveFailureCallback, with the same counters).
 */
class CopyCallable(
    private val successCount: AtomicInteger,
    private val activity: GoogleDriveActivity,
    private val totalCount: AtomicInteger,
    private val isMove: Boolean,
    private val sourceFile: File,
    private val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        // The count is raised before it is read, so the third of five files shows 3 of 5.
        successCount.incrementAndGet()
        if (isMove) {
            sourceFile.delete()
        }
        // Nothing is shown when the dialog is null.
        activity.copyMoveDialog?.showDetail(Pair(successCount.get(), totalCount.get()))
        return null
    }
}
