/*
 * Zooms the video with pinch gestures by scaling the player's aspect-ratio frame evenly and
 * showing the zoom level. It claims the shared gestureAction as ZOOM, so the scroll and tap
 * listeners step aside while the pinch lasts.
 */
package app.audio

import android.view.ScaleGestureDetector
import app.util.PercentFormatter
import app.util.ZoomRange
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.video_player.GestureAction

class ScaleListener(val handler: VideoGestureHandler) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    val scaleLimits = ZoomRange(0.25f, 4.0f) // 25% to 400% of video size

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (handler.activity.isSeekingForward) {
            return false
        }

        // Initialize zoom gesture
        if (handler.gestureAction == null) {
            handler.gestureAction = GestureAction.ZOOM
        }

        if (handler.gestureAction == GestureAction.ZOOM) {
            handler.activity.videoSize?.let { videoSize ->
                val videoWidth = videoSize.width
                val aspectRatioFrame = handler.aspectRatioLayout

                // The candidate scale is the current scale times this step. It is applied only if
                // the frame's scaled width stays between 25% and 400% of the video's pixel width.
                // A 1080 px frame, a 1920 px video, scale 1 and factor 1.1 give 1188/1920 ≈ 0.62,
                // so the scale is applied and about 61.9% is shown.
                var currentSize = aspectRatioFrame.scaleX * detector.scaleFactor
                val newVideoWidth = aspectRatioFrame.width * currentSize

                // Check zoom limits
                if (newVideoWidth / videoWidth in scaleLimits.min..scaleLimits.max) {
                    // Scale both X and Y to keep the aspect ratio
                    aspectRatioFrame.scaleX = currentSize
                    aspectRatioFrame.scaleY = currentSize
                }

                // Current zoom percentage
                currentSize = aspectRatioFrame.width * aspectRatioFrame.scaleX / videoWidth * 100

                // Show zoom percentage to user
                handler.activity.showInfo(PercentFormatter.format(currentSize) + "%", null)
            }
            // The event is consumed even when videoSize is null and nothing scales. It is refused
            // only while another gesture owns the action.
            return true
        }
        return false
    }
}
