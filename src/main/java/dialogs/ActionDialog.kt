/*
 * Builds and shows an OK/Cancel alert as soon as it is constructed.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.media.callbacks.DialogClickListener

/**
 * Asks the user to confirm one action. The positive button goes through DialogClickListener kind
 * 1, which closes this dialog and then runs [action].
 */
class ActionDialog(
    val activity: Activity,
    message: String,
    val action: () -> Unit
) {
    /**
     * Nullable and set once in init; the OK handler reaches it through this instance to dismiss
     * it.
     */
    var dialog: AlertDialog? = null

    init {
        // Cancel has a null listener, so it only closes the dialog.
        dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, DialogClickListener(1, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .also { it.show() }
    }
}
