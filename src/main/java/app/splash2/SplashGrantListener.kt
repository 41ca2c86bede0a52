/*
 * Handles the result of a storage access request on the splash screen. If access is granted, the
 * ad flow starts; otherwise a toast is shown and the activity finishes. The mode separates an
 * activity result from a permission result, but both branches ignore the result value and call
 * hasStorageAccess instead.
 */
package app.splash2

import app.activity.hasStorageAccess
import androidx.activity.result.ActivityResultCallback as ResultCallback
import app.image.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity

// mode 0 receives an ActivityResult, any other mode a Boolean permission result
class SplashGrantListener(
    private val activity: VideoSplashActivity,
    private val mode: Int
) : ResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                // Access is checked again here rather than read from the result, so it counts
                // however it was granted.
                if (hasStorageAccess(activity)) {
                    activity.startAdFlow()
                } else {
                    activity.showToast(activity.getString(2132018790))
                    // Without access, the splash screen closes instead of going on to the ad flow.
                    activity.finish()
                }
            }

            else -> {
                if (hasStorageAccess(activity)) {
                    activity.startAdFlow()
                } else {
                    activity.showToast(activity.getString(2132018790))
                    activity.finish()
                }
            }
        }
    }
}
