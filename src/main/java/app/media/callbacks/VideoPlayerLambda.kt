/*
 * Wraps three player-exit callbacks as one function type, with the id choosing the branch; every
 * call returns Unit whatever runs.
 */
package app.media.callbacks

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.rating.RatingDialog

class VideoPlayerLambda(
    val activity: VideoPlayerActivity,
    val id: Int) : (Any?) -> Any? {
    /**
     * @param arg the argument passed to the function
     * @return the return value of the function
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                // A non-null Boolean cast, so null or a non-Boolean throws before navigation; the
                // value itself is unused.
                arg as Boolean
                VideoPlayerActivity.goToMainActivity(activity)
            }
            // Unlike branch 0, this cast lets null through.
            1 -> VideoPlayerActivity.finishWithRating(activity, arg as Boolean?)
            else -> {
                arg as Activity
                // The rating dialog's callback exits the app through branch 1 of the supplier; arg
                // is only checked to be an Activity.
                RatingDialog.newInstance { VideoPlayerSupplier(activity, 1)() }
                    .show(activity.supportFragmentManager, "")
            }
        }
        return Unit
    }
}
