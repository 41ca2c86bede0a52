/*
 * Click listener for the photo viewer's buttons, with kind picking the response. Kind 0 goes back,
 * kinds 1 and 2 send SHARE or RECYCLE_BIN to handleAction, and any other kind hands an ActionTask
 * for the current path to AppConstants.runOffMainThread.
 */
package app.photoviewer

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import app.ui.helpers.ActionTask
import app.core.AppConstants

class ViewerClickListener(
    private val activity: PhotoViewerActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.handleAction(ActionType.SHARE)
            }
            2 -> {
                activity.handleAction(ActionType.RECYCLE_BIN)
            }
            else -> {
                // When the current path is null, the click does nothing.
                activity.getCurrentPath()?.let { path ->
                    AppConstants.runOffMainThread(ActionTask(activity, path, 0))
                }
            }
        }
    }
}
