/*
 * Holds the video player's screen brightness on a 0–1 scale. It starts from the window's own value
 * when that is in range, otherwise from the system setting divided by 255.
 */
package app.audio

import android.provider.Settings
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity

class BrightnessManager(val activity: VideoPlayerActivity) {
	val maxBrightness = 1f

	var brightness: Float = activity.window.attributes.screenBrightness
		.takeIf { it in 0f..1f } ?: (Settings.System.getFloat(
		activity.contentResolver,
		Settings.System.SCREEN_BRIGHTNESS
	) / 255)
}
