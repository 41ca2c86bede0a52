/*
 * Holds the shared state and detectors for touches on the player view. GestureListener instances
 * in modes 1, 0 and 2 and one ScaleListener all read and write the same fields. gestureAction
 * records which gesture currently owns the touch.
 */
package app.audio

import android.content.res.Resources
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.WindowInsets
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.ui.listeners.TouchListener
import app.util.DisplayUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.video_player.GestureAction
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity

class VideoGestureHandler(
	val activity: VideoPlayerActivity,
	val volumeManager: VolumeController,
	val brightnessManager: BrightnessManager
) {
	/**
	 * Kotlin runs this block before the property initializers that follow, so the touch listener
	 * is attached before the detectors below are created.
	 */
	init {
		getPlayerView().setOnTouchListener(TouchListener(1, this))
	}

	val aspectRatioLayout =
		getPlayerView().findViewById<AspectRatioFrameLayout>(R.id.aspect_ratio_frame)
	/**
	 * Null means no gesture has claimed the touch. The listeners set it to SEEK, SWIPE, ZOOM or
	 * FAST_PLAYBACK only while it is null.
	 */
	var gestureAction: GestureAction? = null
	var startPosition: Long = 0
	var seekOffset: Long = 0
	var wasPlaying = false
	var phase = 1
	var playbackSpeed: Float? = null

	val mainGestureDetector = GestureDetector(getPlayerView().context, GestureListener(this, 1))
	val seekDetector = GestureDetector(getPlayerView().context, GestureListener(this, 0))
	val swipeDetector = GestureDetector(getPlayerView().context, GestureListener(this, 2))
	val scaleDetector = ScaleGestureDetector(getPlayerView().context, ScaleListener(this))

	fun getPlayerView(): PlayerView =
		activity.binding.playerView

	companion object {
		fun isInEdgeZone(
			handler: VideoGestureHandler,
			e: MotionEvent
		): Boolean {
			// Zones are measured against the full display size from system resources, not against
			// the view's size.
			val screenWidth = Resources.getSystem().displayMetrics.widthPixels
			val screenHeight = Resources.getSystem().displayMetrics.heightPixels
			// From Android 11 the system gesture insets define the zones. A touch left of the left
			// inset or past width minus the right inset counts as edge, and the top and bottom are
			// checked the same way.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				val systemGestureInsets =
					handler.getPlayerView().rootWindowInsets
						.getInsetsIgnoringVisibility(WindowInsets.Type.systemGestures())
				if (e.x < systemGestureInsets.left
					|| e.x > screenWidth - systemGestureInsets.right
					|| e.y < systemGestureInsets.top
					|| e.y > screenHeight - systemGestureInsets.bottom
				) {
					return true
				}
			} else {
				// Older releases use fixed bands of 48 dp at the top and bottom and 24 dp at the
				// sides. At density 3 the top band is 144 px.
				if (e.y < DisplayUtils.dpToPx(handler.getPlayerView().resources, 48)) {
					return true
				}
				if (e.y > screenHeight - DisplayUtils.dpToPx(handler.getPlayerView().resources, 48)) {
					return true
				}
				if (e.x < DisplayUtils.dpToPx(handler.getPlayerView().resources, 24)) {
					return true
				}
				if (e.x > screenWidth - DisplayUtils.dpToPx(handler.getPlayerView().resources, 24)) {
					return true
				}
			}
			return false
		}
	}
}
