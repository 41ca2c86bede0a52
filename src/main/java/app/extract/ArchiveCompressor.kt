/*
 * Each compress call fills cInfo with the file list, opens the progress dialog and runs the
 * archiver in an IO coroutine. Progress messages and the final result both reach the dialog and
 * the callback on the UI thread.
 */
package app.extract

import androidx.fragment.app.FragmentActivity
import androidx.room.C_2
import com.mg.zeearchiver.Archive
import com.mg.zeearchiver.dialogs.CompressionProgressDialog
import com.mg.zeearchiver.impls.UpdateCallbackImpl
import com.mg.zeearchiver.utils.compression.CInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import results.ResultCallback
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Writes the archive cInfo describes through the archiver on a background thread while a
 * CompressionProgressDialog shows the current file and the percentage. Its cancel button runs
 * C_2(13, this), which sets done (the archiver's stop flag). The callback gets the archive's path
 * only when the archiver returns exit code 0.
 */
class ArchiveCompressor(
    val activity: FragmentActivity,
    private val cInfo: CInfo,
    private val callback: ResultCallback?
) {
    /**
     * Passed to UpdateCallbackImpl and never reset in this class, so once true it stays true for
     * any later compress on this instance.
     */
    val done = AtomicBoolean(false)
    var dialog: CompressionProgressDialog? = null
    private var job: Job? = null

    fun compress(files: List<String>): Job {
        // cInfo is changed in place, so the caller's CInfo holds these files afterwards.
        cInfo.files = files.toTypedArray()
        val cancelAction = C_2(13, this)
        dialog = CompressionProgressDialog(activity, Callable { cancelAction.invoke() })
        dialog?.showDialog(File(cInfo.ArchiveName).name)
        val updateCallback = UpdateCallbackImpl({ messages -> onProgressUpdate(messages) }, done)
        // A fresh scope per call, not tied to the activity's lifecycle; the returned Job and
        // complete() are the only ways to stop it.
        val newJob = CoroutineScope(Dispatchers.IO).launch {
            val exitCode = Archive().createArchive(cInfo, updateCallback)
            // A nonzero exit code still dismisses the dialog but delivers no result.
            activity.runOnUiThread {
                dialog?.dismiss()
                if (exitCode == 0) {
                    callback?.onResult(cInfo.ArchiveName)
                }
            }
        }
        job = newJob
        return newJob
    }

    // One entry is a file name; two entries are "-P" and the percentage.
    private fun onProgressUpdate(messages: List<String>) {
        activity.runOnUiThread {
            // Other sizes, or two entries not starting with "-P", are ignored; for example ["-P",
            // "42"] shows "42%".
            if (messages.size == 1) {
                dialog?.setCurrentItemText(messages[0])
            } else if (messages.size == 2 && messages[0] == "-P") {
                dialog?.setPercentage("${messages[1]}%")
            }
        }
    }

    /** Ends the background job; the archiver itself stops at the done flag. */
    fun complete() {
        job?.cancel()
    }
}
