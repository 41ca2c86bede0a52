/*
 * Runs on the UI thread for an ArchiveCompressor step chosen by kind; only kind 2 has work.
 */
package extract

import app.extract.ArchiveCompressor

/**
 * UI-thread steps of an ArchiveCompressor. Kind 2 (compression cancelled): the progress dialog
 * closes.
 */
class CompressRunnable(private val compressor: ArchiveCompressor, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A null dialog means there is nothing to close; every other kind does nothing.
            2 -> compressor.dialog?.dismiss()
        }
    }
}
