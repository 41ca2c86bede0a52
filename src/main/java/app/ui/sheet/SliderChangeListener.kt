/*
 * Slider listener whose kind chooses which static setting receives the slider value.
 */
package app.ui.sheet

import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.video_speed.VideoSpeedSheet
import com.google.android.material.slider.Slider.OnChangeListener
import com.google.android.material.slider.Slider

class SliderChangeListener(val kind: Int) : OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val s = slider as Slider
        // fromUser is not checked, so values set in code are stored too. Kind 0 truncates toward
        // zero, so 14.7 becomes 14 minutes, while any other kind stores the raw float as the video
        // speed.
        when (kind) {
            0 -> {
                SleepTimerSheet.sleepMinutes = value.toInt()
            }
            else -> {
                VideoSpeedSheet.currentSpeed = value
            }
        }
    }
}
