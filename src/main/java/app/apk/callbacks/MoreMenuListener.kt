/*
 * Drives the per-row more menu of the APK list in two steps: action 0 selects the row at position
 * and opens MoreMenuSheet, and the ActionType chosen there reaches a new listener with action 1
 * for the same row.
 */
package app.apk.callbacks

import kotlin.Function1 as Callback
import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment

class MoreMenuListener(
    private val fragment: APKFragment,
    private val position: Int,
    private val action: Int
) : Callback<Any?, Any?>
{ override operator fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
        val activity = value as Activity

        // Outside selection mode, earlier selections are cleared so the menu acts on this row
        // alone.
        if (!fragment.adapter.selectionMode) fragment.adapter.clearSelection()
        fragment.adapter.toggleItem(position)

        val bottomSheet = MoreMenuSheet.newInstance(
            mode = 1,
            callback = MoreMenuListener(fragment, position, 1)::invoke
            )

        bottomSheet.show(fragment.childFragmentManager, "")
            }
            else -> {
            val data = value as ActionType

            fragment.performAction(data)

            // This second toggle undoes the one made in action 0, once the action has run.
            fragment.adapter.toggleItem(position)
        }
        }
        return Unit
    }
}
