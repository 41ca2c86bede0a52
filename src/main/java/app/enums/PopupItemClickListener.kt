/*
 * Click handler for one sort option: it closes the popup, saves kind as the audio sort preference,
 * then re-sorts the tracks.
 */
package app.enums

import android.view.View
import android.widget.PopupWindow
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment

/**
 * A row of the tracks' sort-by popup: kind is the sort-by value saved under "AUDIO_SORT_BY". The
 * popup closes, then the tracks are sorted again as after a change of sort order.
 */
class PopupItemClickListener(
    private val popupWindow: PopupWindow,
    private val fragment: TracksFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        popupWindow.dismiss()
        with(AppPreferences.preferences.edit()) {
            putInt("AUDIO_SORT_BY", kind)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process already see kind.
            apply()
        }
        fragment.reloadSort()
        fragment.audioViewModel.sortAndUpdate()
    }
}
