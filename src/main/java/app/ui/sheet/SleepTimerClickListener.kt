/*
 * Starts the sleep timer or just dismisses the sheet, depending on which button this listener was
 * built for.
 */
package app.ui.sheet

import android.view.View
import app.activity.withActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet

/**
 * Kind 0 (confirm) hands the chosen minutes to the sheet's timer callback and closes the sheet;
 * any other kind (close) only closes it.
 */
class SleepTimerClickListener(
    val sheet: SleepTimerSheet,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Reads the shared SleepTimerSheet.sleepMinutes, which the preset listeners and
                // the slider set, so the timer uses the last value stored.
                SleepTimerSheet.onTimerSet(SleepTimerSheet.sleepMinutes)
                sheet.withActivity(SleepTimerCallback(sheet, 0))
            }
            else -> {
                sheet.withActivity(SleepTimerCallback(sheet, 1))
            }
        }
    }
}
