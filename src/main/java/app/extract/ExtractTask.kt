/*
 * Extracts the archive at srcPath into desPath while an ExtractDialog shows progress and a partial
 * wake lock keeps the CPU awake. onPreExecute acquires the lock and shows the dialog,
 * doInBackground runs Archive.extractArchive with a callback tied to this task, and
 * onProgressUpdate turns message lists into dialog text, a percentage or a dismiss. onPostExecute
 * or onError then dismiss the dialog, release the lock and notify the listener.
 */
package app.extract

import android.content.Context
import android.os.PowerManager
import androidx.fragment.app.FragmentActivity
import androidx.room.C_2
import app.activity.runIfAlive
import tasks.TaskCallback as ResultCallback
import app.dialog.DialogTextRunnable
import app.fragment.FragmentValueRunnable
import app.net.tls.FragmentRefreshRunnable
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.extract.ExtractDialog
import com.google.android.gms.internal.measurement.P2_2
import com.mg.zeearchiver.Archive
import com.mg.zeearchiver.impls.ExtractCallbackImpl
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class ExtractTask(
    val context: FragmentActivity,
    private val srcPath: String,
    private val desPath: String,
    private val listener: ResultCallback? = null
) : AsyncTask2() {

    var wakeLock: PowerManager.WakeLock? = null
    var failed = false
    var extractedSize: Long = 0
    var totalSize: Long = 0
    var dialog: ExtractDialog? = null
    var callbackImpl: ExtractCallbackImpl? = null
    /**
     * Shared by reference with the extraction callback, so a stop set on another thread is visible
     * to it.
     */
    val stopped = AtomicBoolean(false)

    override fun onPreExecute() {
        wakeLock =
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "ExtractionActivity.TAG${UUID.randomUUID()}"
            )
        // Taken with no timeout and with a random tag suffix, so each task's lock is distinct;
        // only onPostExecute or onError release it.
        wakeLock?.acquire()

        // These are shared statics, so they are reset before each new dialog is built.
        ExtractDialog.isDone = false
        ExtractDialog.callback = C_2(14, this)
        dialog = ExtractDialog()

        runIfAlive(context) {
            dialog?.show(context.supportFragmentManager, "")
        }
    }

    override suspend fun doInBackground(param: Any?): String? {
        val archive = Archive()
        callbackImpl = ExtractCallbackImpl(context, FragmentRefreshRunnable(1, this), this.stopped)

        val exitCode = archive.extractArchive(this.srcPath, this.desPath, callbackImpl)
        // Both branches return desPath, so failed alone tells onPostExecute whether to report
        // success; a nonzero code also sends an "-E" update that dismisses the dialog.
        return if (exitCode == 0) {
            failed = false
            desPath
        } else {
            onProgressUpdate(mutableListOf("-E", P2_2.k(exitCode, "Extract Archive Error:")))
            failed = true
            desPath
        }
    }

    // One entry is a file name; two entries are a key ("-E" error, "-P" progress) and its value.
    fun onProgressUpdate(messages: Any?) {
        val msgList = messages as MutableList<String>?

        if (msgList == null) return
        // Every non-null list reaches the listener first; lists of sizes other than 1 or 2 do
        // nothing more.
        listener?.consumeResult(msgList)
        if (msgList.size == 1) {
            val message = msgList[0]
            val extractDialog = dialog ?: return
            extractDialog.activity?.runOnUiThread(DialogTextRunnable(extractDialog, message, 0))
        } else if (msgList.size == 2) {
            val key = msgList[0]

            if (key.equals("-E", ignoreCase = true)) {
                context.runOnUiThread {
                    dialog?.dismissAllowingStateLoss()
                }
            } else if (key.equals("-P", ignoreCase = true)) {
                // Raising a zero total to 1 avoids dividing by zero; e.g. 50 of 200 gives 25, sent
                // as 2500 to the value runnable and as "25%" text.
                if (totalSize == 0L) totalSize = 1

                val value = (extractedSize * 100 / totalSize).toInt()
                if (value != Int.MAX_VALUE) {
                    dialog?.let { fragment ->
                        fragment.activity?.runOnUiThread(FragmentValueRunnable(fragment, value * 100, 2))
                    }
                    dialog?.let { extractDialog ->
                        extractDialog.activity?.runOnUiThread(
                            DialogTextRunnable(extractDialog, "$value%", 1)
                        )
                    }
                }
            }
        }
    }

    override fun onPostExecute(result: Any?) {
        val desPath = result as String
        runIfAlive(context) {
            dialog?.dismissAllowingStateLoss()
        }
        if (!failed) {
            listener?.onResult(desPath)
        }
        // Released only while held, since releasing an unheld wake lock throws.
        if (this.wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
        }
    }

    override fun onError(exception: Throwable) {
        context.runOnUiThread {
            dialog?.dismissAllowingStateLoss()
        }
        if (this.wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
        }
        listener?.run()
    }
}
