/*
 * Runs on the UI thread for an ExtractTask step chosen by kind; other kinds do nothing.
 */
package extract

import app.extract.ExtractTask

/**
 * UI-thread steps of an ExtractTask. Kind 3 (extraction cancelled): the progress dialog closes.
 */
class ExtractRunnable(private val task: ExtractTask, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // dismissAllowingStateLoss lets the dialog close even after the host's state was
            // saved, where a plain dismiss would throw; a null dialog is skipped.
            3 -> task.dialog?.dismissAllowingStateLoss()
        }
    }
}
