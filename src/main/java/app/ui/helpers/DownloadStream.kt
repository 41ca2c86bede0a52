/*
 * Turns path lists into the flat list that context.processPaths receives together with the
 * callback. One variant expands each folder into every entry below it, the other passes the paths
 * as given.
 */
package app.ui.helpers

import android.content.Context
import java.io.File

/** Media-scanner runs behind the send-path helpers of ActivityUiKt. */
object DownloadStream {

    /**
     * Has the media scanner read each path and, for a folder, every file below it; [callback] runs
     * once all of them have been scanned.
     */
    fun downloadPaths(context: Context, paths: List<String>, callback: () -> Unit) {
        val files = ArrayList<String>()
        // walkTopDown yields the starting path itself as well, so each folder is scanned along
        // with its contents.
        paths.forEach { path -> File(path).walkTopDown().mapTo(files) { it.absolutePath } }
        context.processPaths(files, callback)
    }

    /** Has the media scanner read exactly [paths]; [callback] runs once all have been scanned. */
    fun downloadPathsWithListener(context: Context, paths: List<String>, callback: () -> Unit) {
        context.processPaths(ArrayList(paths), callback)
    }
}
