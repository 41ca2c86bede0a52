/*
 * run picks its target by kind. If the dialog has no activity (kind 0) or no binding (kind 1), the
 * text is dropped without error. Kinds other than 0 and 1 do nothing.
 */
package app.dialog

import app.splash.actions.SplashTaskFunction
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.extract.ExtractDialog

/**
 * Sets a text of the extract dialog on the UI thread. Kind 0: the status line with the current
 * file name (SplashTaskFunction kind 3 writes it); kind 1: the percentage.
 */
class DialogTextRunnable(
    private val dialog: ExtractDialog,
    private val text: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> dialog.activity?.let { SplashTaskFunction(3, dialog, text).invoke(it) }
            1 -> dialog.binding?.percentLabel?.text = text
        }
    }
}
