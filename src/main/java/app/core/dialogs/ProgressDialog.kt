/*
 * Builds and shows an AlertDialog inside the constructor. The text is either a Resolved message's
 * own text or one of two string resources. The positive button dismisses the dialog and then runs
 * callback, and cancel only closes it.
 */
package app.core.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * Tells the user that the app needs access to a storage location (SD card, USB drive, a
 * protected folder) before it can write there, and runs [callback] when the user agrees; the
 * callback then opens the system's folder picker. Shown as soon as it is created, as
 * TaskLauncherRunnable does.
 */
class ProgressDialog(
    activity: Activity,
    message: Message,
    private val callback: () -> Unit
) {
    /** What the dialog says: a short request, a request with steps, or a text made for a path. */
    sealed class Message {
        class Resolved(val text: String) : Message()
    }

    private val dialog: AlertDialog

    init {
        // The when covers every Message subtype, Resolved and the two objects declared after the
        // class, so a new subtype will not compile here until it gets a case.
        val text = when (message) {
            is Message.Resolved -> message.text
            SimpleMessage -> activity.getString(R.string.confirm_storage_access_text)
            DetailedMessage -> activity.getString(R.string.confirm_storage_access_text_detailed)
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.storage_permission)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The dialog is dismissed before callback runs, so callback starts with the dialog
                // already closing.
                callback()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
    }
}

/** The short request. */
object SimpleMessage : ProgressDialog.Message()

/** The request with the steps to select the storage's root in the picker. */
object DetailedMessage : ProgressDialog.Message()
