/*
 * Logs each finished media-scanner pass with its path and the content URI the scanner gave.
 */
package dropbox.auth

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

// Hears that the media scanner has indexed a downloaded file.
class ScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // uri is null when the scan failed.
        Log.d("ScanListener", "scanned $path: $uri")
    }
}
