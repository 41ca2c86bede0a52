/*
 * Applies one preset duration to the sleep-timer sheet when its button is clicked.
 */
package app.ui.sheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioTimerBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet

/**
 * A preset of the sleep-timer sheet, as ActionClickListener 9 does for 20 minutes: kind 0 picks 60
 * minutes, kind 1 30 and kind 2 45. The stored minutes and the slider are both set so they agree.
 */
class SleepTimerListener(
    val binding: SheetAudioTimerBinding,
    val sheet: SleepTimerSheet,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind other than 0 and 1 falls to 45 minutes, so kind 2 is never checked by name.
        val minutes = when (kind) {
            0 -> 60
            1 -> 30
            else -> 45
        }
        // sleepMinutes is shared across the sheet class; the confirm branch of
        // SleepTimerClickListener reads it.
        SleepTimerSheet.sleepMinutes = minutes
        binding.slider.value = minutes.toFloat()
    }
}
