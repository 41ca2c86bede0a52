/*
 * Runs one step on the delete task's trashDialog, picked by kind.
 */
package notification2

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask

/**
 * The delete task's dialog steps, run on a live activity: kind 0 shows the task's dialog through
 * its activity's fragment manager, any other kind dismisses it.
 */
class TaskResultAction(
    private val task: FileDeleteTask,
    private val kind: Int
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when (kind) {
            // A null trashDialog makes both steps do nothing; the show step uses an empty tag and
            // the fragment manager of the task's context, not the activity passed in.
            0 -> task.trashDialog?.show(task.context.supportFragmentManager, "")
            else -> task.trashDialog?.dismiss()
        }
    }
}
