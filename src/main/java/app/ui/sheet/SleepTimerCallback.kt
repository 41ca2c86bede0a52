/*
 * Callback that dismisses the sleep timer sheet whatever its kind, ignoring the Activity it
 * receives; every branch of the when does the same thing.
 */
package app.ui.sheet

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet

class SleepTimerCallback(
    val sheet: SleepTimerSheet,
    val kind: Int
) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        when (kind) {
            0 -> {
                sheet.dismiss()
            }
            1 -> {
                sheet.dismiss()
            }
            2 -> {
                sheet.dismiss()
            }
            3 -> {
                sheet.dismiss()
            }
            else -> {
                sheet.dismiss()
            }
        }
    }
}
