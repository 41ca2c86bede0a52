/*
 * Writes bytesRead as a whole percentage of total into the tracker's notice, after the tracker's
 * uploading text.
 */
package app.bootstrap

import progress.UploadTracker

/**
 * Posted on the UI thread by SplashTaskFunction kind 1 (kind 0 here): shows in the upload's notice
 * the share of [total] that [bytesRead] is, as a whole percentage.
 */
class BootstrapProgressRunnable(
    private val state: UploadTracker,
    private val bytesRead: Int,
    private val total: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Multiplying by 100L widens to Long first, because 30,000,000 times 100 is larger than
        // Int.MAX_VALUE. For example, 512 of 2048 gives 25, 1 of 3 truncates to 33, and a total of
        // 0 throws ArithmeticException.
        val percent = bytesRead * 100L / total
        state.notice.setText("${state.uploading} $percent%")
    }
}
