/*
 * Runnable that shows a toast whose text comes from a string resource picked by kind. Kind 0 uses
 * one resource, while kind 1 and every other kind share a second resource, so only kind 0 shows
 * different text.
 */
package app.photoviewer

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import app.ui.helpers.ToastUtils

class ViewerToastRunner(
    private val activity: PhotoViewerActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ToastUtils.showToast(activity, 0, activity.getString(2132017751))
            }
            1 -> {
                ToastUtils.showToast(activity, 0, activity.getString(2132017750))
            }
            else -> {
                ToastUtils.showToast(activity, 0, activity.getString(2132017750))
            }
        }
    }
}
