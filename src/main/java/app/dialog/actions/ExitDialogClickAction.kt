/*
 * Handles a click on the exit dialog as a one-argument callback. Kind 0 dismisses the dialog and
 * then runs ExitDialog.onConfirm. Any other kind dismisses it and runs ExitDialog.onDismiss. Both
 * return Unit.
 */
package app.dialog.actions

import android.app.Activity
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.exit_dialog.ExitDialog

class ExitDialogClickAction(
    private val dialog: ExitDialog,
    private val kind: Int,          // 0 => onConfirm, else => onDismiss
) : Callback<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        val a = Unit
        val b = dialog
        when (kind) {
            0 -> {
                // A non-Activity argument throws ClassCastException here, before the dialog is
                // dismissed.
                val activity = p1 as Activity
                b.dismiss()
                ExitDialog.onConfirm.invoke()
                return a
            }
            else -> {
                val activity = p1 as Activity
                b.dismiss()
                ExitDialog.onDismiss.invoke()
                return a
            }
        }
    }
}
