package app.dispatch

import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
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
