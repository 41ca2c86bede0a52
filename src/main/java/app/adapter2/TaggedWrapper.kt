/*
 * Routes a result callback to one of two screens chosen by kind: 11 means first holds an archive
 * activity, any other value a category detail activity. On start it posts a task built with 0 to
 * that activity's UI thread. On a result it checks that the value is a String, then posts a task
 * that wraps second.
 */
package app.adapter2

import android.app.Activity
import app.archives.ArchiveActionSupplier
import app.archives.ArchiveMessageTask
import app.category.detail.CategoryController
import app.category.detail.ToastRunnable
import app.dispatch.RunnableTask as TaskRunnable
import results.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity

// Holds two values whose meaning depends on kind.
class TaggedWrapper(@JvmField val kind: Int, @JvmField var first: Any? = null, @JvmField var second: Any? = null) : ResultCallback {
    /**
     * first must already hold the activity that matches kind, or the cast throws
     * ClassCastException.
     */
    override fun onStarted() {
        when (kind) {
            11 -> {
                val activity = first as ArchiveActivity
                activity.runOnUiThread(ArchiveMessageTask(activity, 0))
            }
            else -> {
                val activity = first as CategoryDetailActivity
                activity.runOnUiThread(ToastRunnable(activity, 0))
            }
        }
    }
    override fun onResult(o: Any?) {
        when (kind) {
            11 -> {
                // A result that is not a String throws here, before anything is posted.
                o as String
                val activity: Activity = first as ArchiveActivity
                val supplier = second as ArchiveActionSupplier
                // runOnUiThread runs the task at once if called on the UI thread, and otherwise
                // queues it.
                activity.runOnUiThread(TaskRunnable(21, supplier))
            }
            else -> {
                o as String
                val activity: Activity = first as CategoryDetailActivity
                val controller = second as CategoryController
                activity.runOnUiThread(TaskRunnable(25, controller))
            }
        }
    }
}
