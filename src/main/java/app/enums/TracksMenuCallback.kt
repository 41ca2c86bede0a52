/*
 * Handles a track's overflow menu in two steps chosen by mode. Any nonzero mode toggles the tapped
 * track and opens a MoreMenuSheet, and mode 0 receives the ActionType the sheet returns and
 * performs it on the fragment.
 */
package app.enums

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.tracks.TracksFragment
import kotlin.Unit as VoidResult
import kotlin.Function1 as Callback

class TracksMenuCallback(
    val fragment: TracksFragment, val position: Int, val mode: Int
) : Callback<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                val type = result as ActionType
                fragment.performAction(type)
                // Toggles the same position that the other branch toggled when it opened the
                // sheet.
                fragment.adapter.toggleItem(this.position)
            }
            else -> {
                val adapter = fragment.adapter
                if (!adapter.selectionMode) adapter.clearSelection()
                adapter.toggleItem(position)
                // The sheet's result comes back through a fresh mode-0 instance for the same
                // position.
                MoreMenuSheet.newInstance(mode = 1, callback = TracksMenuCallback(fragment, position, 0)::invoke)
                    .show(fragment.childFragmentManager, "")
            }
        }
        return VoidResult
    }
}
