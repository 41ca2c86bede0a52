package app.dispatch

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Shared no-argument callback (sheet confirmations, the downloading dialog's cancel button, work
 * run off the main thread) whose behaviour is selected by [caseId]; [target] and [payload] carry
 * the objects captured by each case.
 */
class ActionListener(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : () -> Unit {

    // Takes its arguments in a different order than the primary constructor.
    constructor(target: Any?, payload: Any?, caseId: Int) : this(caseId, target, payload)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (caseId) {
            1 -> {
                // SafeFolderClickListener's delete for good: the selected hidden files (target) of
                // the safe folder (payload) go through ActionRunnable kind 2, by path.
                val files = target as List<BaseDocumentFile>
                ActionRunnable(2, payload, ArrayList(files.map { it.path ?: "" })).run()
            }
            10 -> {
                // Shares the paths from the activity through the system share sheet. This runs off
                // the main thread, so the sheet is started on the UI thread.
                val paths = target as List<String>
                val activity = payload as Activity
                val uris = ArrayList(paths.map {
                    FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(it))
                })
                val intent = Intent(
                    if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
                ).apply {
                    type = "*/*"
                    if (uris.size == 1) putExtra(Intent.EXTRA_STREAM, uris[0])
                    else putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.runOnUiThread { activity.startActivity(Intent.createChooser(intent, null)) }
            }
            13 -> {
                // Cancel on the Dropbox downloading dialog closes the dialog held in the ref.
                val dialogRef = payload as Ref.ObjectRef<out DialogFragment?>
                dialogRef.element?.dismiss()
            }
            14 -> {
                // Cancel on the Drive downloading dialog stops the running download and closes the
                // dialog.
                val activity = target as GoogleDriveActivity
                val dialogRef = payload as Ref.ObjectRef<DialogFragment?>
                activity.viewJob?.cancel(null)
                dialogRef.element?.dismiss()
            }
            else -> Unit
        }
    }
}
