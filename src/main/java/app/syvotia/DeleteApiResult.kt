/*
 * Runs one of three document-viewer actions when invoked with no arguments; the kind fixed at
 * construction picks the action, and every kind other than 0 and 1 takes the banner case.
 */
package app.syvotia

import app.activity.requestMyAllFileAccess
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity

/**
 * The document viewer's no-argument callbacks; kind picks the job: 0 leaves after the rating
 * dialog, 1 leads to the storage access settings, and any other value hides the banner bar when
 * no banner came.
 */
class DeleteApiResult(private val activity: DocumentViewerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.exitAfterCleanup()
            1 -> requestMyAllFileAccess(activity)
            else -> d_2.d(activity.binding.dialogButtons.root)
        }
    }
}
