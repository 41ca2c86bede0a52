/*
 * A no-argument action run on the selected track items. Mode 0 starts a safe-folder insert task
 * for the items' paths. Any other mode only posts a TrackUpdateRunnable in mode 0 on the UI
 * thread.
 */
package app.enums

import kotlin.Function0
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.AsyncTask2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment

class TrackPathsAction(
    val fragment: TracksFragment,
    val paths: ArrayList<Any>,
    val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                val activity = fragment.requireActivity()
                // Callback mode 1 sends the task's result to insertSafeFolder instead of the
                // recycle-bin branch.
                val callback = TrackLoadCallback(fragment, paths, 1)
                val task: AsyncTask2 = InsertSafeTask(activity, callback)
                // Every item must be a BaseDocumentFile. A null path becomes an empty string, so
                // the list keeps one entry per item.
                val itemIds = paths.map { (it as BaseDocumentFile).path ?: "" }
                task.execute(itemIds)
            }

            else -> fragment.activity?.runOnUiThread(TrackUpdateRunnable(fragment, paths, 0))
        }
    }
}
