/*
 * Starts the work for a chosen recent-files action, as a Function0. Kind 0 turns the given
 * documents into path strings and runs InsertSafeTask, whose result returns through a kind-0
 * RecentLoadCallback built with the same paths. Any other kind only posts a kind-0
 * RecentRefreshRunnable to the UI thread, and skips it if the fragment has no activity.
 */
package app.recent.actions

import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2 as BaseAsyncTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import kotlin.Function0

class RecentPathsAction(
    val fragment: RecentFragment,
    val paths: ArrayList<BaseDocumentFile>,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // unlike the null-checked activity in the other branch.
                val requireActivity: FragmentActivity = fragment.requireActivity()
                val callback = RecentLoadCallback(fragment, paths, 0)
                val insertSafeTask: BaseAsyncTask = InsertSafeTask(requireActivity, callback)
                val list = ArrayList<String>(paths.size)
                val it = paths.iterator()
                while (it.hasNext()) {
                    val next: Any = it.next()
                    val baseDocumentFile = next as BaseDocumentFile
                    var path = baseDocumentFile.path
                    // A null path is replaced with an empty string, so the list keeps one entry
                    // per document in the order of paths. For example, three files with a null
                    // second path give p1, then the empty string, then p3.
                    if (path == null) {
                        path = ""
                    }
                    list.add(path)
                }
                insertSafeTask.execute(list)
            }

            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    activity.runOnUiThread(RecentRefreshRunnable(fragment, paths, 0))
                }
            }
        }
        return Unit
    }
}
