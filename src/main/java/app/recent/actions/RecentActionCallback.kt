/*
 * Adapts a Function1 callback to the recent-files fragment for one adapter position, and kind
 * chooses what it does. The non-zero path toggles the item and shows a MoreMenuSheet in mode 1.
 * That sheet's callback is a kind-0 instance for the same position, so picking a menu entry runs
 * performAction and then calls toggleItem on that position again.
 */
package app.recent.actions

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import kotlin.Function1 as Callback

class RecentActionCallback(
    val fragment: RecentFragment,
    val position: Int,
    // 0 runs the chosen action, any other value opens the more menu for the item
    val kind: Int,
) : Callback<Any?, Any> {
    override fun invoke(data: Any?): Any {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if anything other than an ActionType is
                // passed.
                val type = data as ActionType
                fragment.performAction(type)
                fragment.adapter.toggleItem(position)
            }

            else -> {
                val activity = data as Activity
                fragment.adapter.toggleItem(position)
                MoreMenuSheet.Companion.newInstance(mode = 1, callback = RecentActionCallback(fragment, position, 0)::invoke)
                    .show(fragment.getChildFragmentManager(), "")
            }
        }
        return Unit
    }
}
