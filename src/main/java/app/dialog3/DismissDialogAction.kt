package app.dialog3

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.RestoreSafeTask

class DismissDialogAction(
    private val task: RestoreSafeTask,
    private val kind: Int
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Kind 0 shows the dialog through the activity's fragment manager with an empty tag; every
        // other kind dismisses it.
        when (kind) {
            // Does nothing when trashDialog is null.
            0 -> task.trashDialog?.show(task.context.supportFragmentManager, "")
            else -> task.trashDialog?.dismiss()
        }
    }
}
