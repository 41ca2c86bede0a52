/*
 * One callback type serving two uses by mode: mode 0 builds and returns a new tracks adapter, and
 * any other mode clears the selection UI and returns Unit.
 */
package app.enums

import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment

/**
 * Mode 0 gives the tracks' adapter in the saved view type ("AUDIO_VIEW_TYPE", LIST when unset)
 * with the fragment as its listener. Any other mode runs once a compress has finished and ends
 * the selection.
 */
class TrackResultCallback(
    private val fragment: TracksFragment,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            // A new adapter is built on every call; "LIST" is used only when the key is absent,
            // and a stored value is passed to fromString as it is.
            0 -> return ListItemAdapter(
                ListViewType.fromString(AppPreferences.preferences.getString("AUDIO_VIEW_TYPE", "LIST")),
                fragment
            )

            else -> {
                fragment.resetSelectionUi()
                return Unit
            }
        }
    }
}
