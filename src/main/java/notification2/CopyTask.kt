/*
 * Runs a copy or move as an AsyncTask2. doInBackground takes the item list and destination, counts
 * the files, then copies each item in order, applying the stored conflict choice first. A
 * main-thread Handler drives progress: NotificationTask kind 1 is posted once at the start, and
 * the ticker posts kind 0 every 500 ms while running is true. copiedFiles and totalFiles feed
 * updateNotification, which writes notification 900 only while running and thresholdReached are
 * both true. Every end, normal or by error, goes through finish before the listener is told.
 */
package notification2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.util.Pair
import androidx.documentfile.provider.DocumentFile
import app.activity.copyItem
import app.core.AppConstants
import app.operations.FileOperationListener
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.ui.helpers.processPath
import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import file.model.FileDirItem
import java.io.File

/**
 * Copies, or moves, the given files and folders into one folder on a worker thread. Started with
 * a Pair of the items and the destination folder's path, once the conflicts are settled: the
 * choice stored for a destination path (or under "" for all) skips it (1), overwrites it (2),
 * merges into an existing folder (3) or keeps both under a free name (4). While it runs longer
 * than [thresholdSeconds] a progress notification shows on the "Copy/Move" channel
 * (NotificationTask). [listener] hears the outcome on the main thread.
 */
class CopyTask(
    val activity: BaseStorageActivity,
    val isCopy: Boolean,
    val copyMediaOnly: Boolean,
    val conflictResolutions: LinkedHashMap<String, Int>,
    val listener: FileOperationListener,
    val includeHidden: Boolean,
) : AsyncTask2() {

    val context: Context = activity
    val isMove: Boolean = !isCopy

    /** The items being copied or moved. */
    var items = ArrayList<FileDirItem>()

    /** The destination folders made so far. */
    val copiedDirs = ArrayList<FileDirItem>()

    /**
     * One builder is reused for every update, so each notify changes only the text and progress
     * set on it.
     */
    val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
    val thresholdSeconds = 3
    var thresholdReached = false
    /**
     * Counted from startedAt: started at 10 000 and read at 13 500 gives 3 500, past the 3 000 ms
     * that thresholdSeconds is worth; until doInBackground sets startedAt it is the whole
     * elapsedRealtime.
     */
    val elapsedMillis: Long get() = SystemClock.elapsedRealtime() - startedAt

    private var startedAt = 0L
    private var destinationPath = ""
    private var totalFiles = 0
    private var copiedFiles = 0
    private var running = false
    /**
     * One map shared by every copyItem call of the run, so what it holds after one item is still
     * there for the next.
     */
    private val documents = LinkedHashMap<String, DocumentFile?>()
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            // After finish clears running, a tick that was already queued stops here instead of
            // posting again.
            if (!running) return
            NotificationTask(this@CopyTask, 0).run()
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    override suspend fun doInBackground(input: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val pair = input as Pair<ArrayList<FileDirItem>, String>
        items = pair.first
        destinationPath = pair.second
        // Counted before any copying, so the progress total stays fixed; a file plus a folder
        // holding 4 files gives 5.
        totalFiles = items.sumOf { countFiles(it) }
        startedAt = SystemClock.elapsedRealtime()
        running = true
        handler.post(NotificationTask(this, 1))
        handler.postDelayed(ticker, TICK_MILLIS)
        var success = true
        for (item in items) {
            // A destination of /sdcard/Backup and an item named a.txt give /sdcard/Backup/a.txt.
            var dest = FileDirItem("$destinationPath/${item.name}", item.name, item.isDirectory)
            if (PermissionUtils.pathExists(activity, dest.path)) {
                // Only an existing target is checked. 1 skips the item, so on a move its source
                // stays; 3 copies into the existing folder as it is; 4 switches to a free name; 2
                // and any other value delete the target first.
                when (AppConstants.getResolution(conflictResolutions, dest.path)) {
                    1 -> continue
                    3 -> {}
                    4 -> {
                        val free = activity.findAvailableFileName(File(dest.path))
                        dest = FileDirItem(free.absolutePath, free.name, item.isDirectory)
                    }
                    else -> PermissionUtils.deleteFileDirItem(activity, dest, true) {}
                }
            }
            try {
                copyEntry(dest, item)
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
                continue
            }
            // A move deletes the source only once its copy is in place.
            if (isMove && PermissionUtils.pathExists(activity, dest.path)) {
                // processPath is called for the old path only after a confirmed deletion.
                PermissionUtils.deleteFileDirItem(activity, item, true) { deleted ->
                    if (deleted) context.processPath(item.path, null)
                }
            }
        }
        // Returned as Any?; onPostExecute casts it back to Boolean.
        return success
    }

    /** Copies [source] to [dest]: a folder with everything in it, or one file. */
    fun copyEntry(dest: FileDirItem, source: FileDirItem) {
        // A folder's files are counted through copyItem's callback, and the folder is added to
        // copiedDirs once copyItem returns.
        if (source.isDirectory) {
            copyItem(activity, source, dest, documents) { copiedFiles++ }
            copiedDirs.add(dest)
        } else {
            copyFile(source, dest)
        }
    }

    /** Copies one file; with copyMediaOnly, a file that is not an image, video or audio is left out. */
    fun copyFile(source: FileDirItem, dest: FileDirItem) {
        // A file that none of the three checks accepts returns here, neither copied nor counted.
        if (copyMediaOnly && !(FileTypes.isImage(source.path) || FileTypes.isVideo(source.path) || FileTypes.isAudio(source.path))) {
            return
        }
        copyItem(activity, source, dest, documents) { copiedFiles++ }
        // The source's modification time is set on the copy only when this setting is on.
        if (ToastUtils.getConfig(activity).isKeepLastModified()) {
            File(dest.path).setLastModified(File(source.path).lastModified())
        }
    }

    /** Shows the progress, once the task has run past the threshold. */
    fun updateNotification() {
        if (!running || !thresholdReached) return
        // setProgress takes the maximum first: 2 of 5 files gives a 40% bar; setOnlyAlertOnce
        // keeps repeated updates from alerting again.
        notificationBuilder
            .setContentText("$copiedFiles / $totalFiles")
            .setProgress(totalFiles, copiedFiles, false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        ToastUtils.getNotificationManager(context).notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    override fun onPostExecute(param: Any?) {
        finish()
        // items.size > 1 tells the listener whether several items were handled.
        listener.onCompleted(destinationPath, param as Boolean, isCopy, items.size > 1)
    }

    override fun onError(exception: Throwable) {
        // Reports failure from the UI thread, after the same cleanup as a normal end.
        activity.runOnUiThread {
            finish()
            listener.onCompleted(destinationPath, false, isCopy, items.size > 1)
        }
    }

    private fun finish() {
        running = false
        handler.removeCallbacks(ticker)
        ToastUtils.getNotificationManager(context).cancel(NOTIFICATION_ID)
    }

    /** The files under [item]: 1 for a file, else every file inside the folder. */
    private fun countFiles(item: FileDirItem): Int {
        if (!item.isDirectory) return 1
        // walkTopDown descends into every nested folder and counts only files, so an empty folder
        // gives 0.
        return File(item.path).walkTopDown().count { it.isFile }
    }

    companion object {
        const val CHANNEL_ID = "Copy/Move"
        const val NOTIFICATION_ID = 900
        private const val TICK_MILLIS = 500L
    }
}
