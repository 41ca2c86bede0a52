/*
 * Runs one follow-up step on the screen-shot screen, chosen by kind. Kinds 0, 2 and 4 reload the
 * SCREEN_SHOOT files, kind 1 shows the copy_failed toast, and kind 3 and every other value show
 * operation_unsuccesful.
 */
package app.screenshoot

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.loadFiles
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot.ScreenShootActivity

class ScreenShootTask(private val activity: ScreenShootActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // This only reloads through the view model; unlike ScreenShootCallback kind 0, it
                // leaves the selection as it is.
                activity.viewModel.loadFiles(FileType.SCREEN_SHOOT)
            }

            1 -> ToastUtils.showToast(activity, 0, activity.getString(R.string.copy_failed))
            2 -> {
                activity.viewModel.loadFiles(FileType.SCREEN_SHOOT)
            }

            3 -> ToastUtils.showToast(activity, 0, activity.getString(R.string.operation_unsuccesful))
            4 -> {
                activity.viewModel.loadFiles(FileType.SCREEN_SHOOT)
            }

            else -> ToastUtils.showToast(activity, 0, activity.getString(R.string.operation_unsuccesful))
        }
    }
}
