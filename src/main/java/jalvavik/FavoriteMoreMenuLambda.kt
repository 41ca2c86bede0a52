/*
 * Runs the two steps of a per-item more-menu. Any index other than 0 selects the item at
 * itemPosition and opens MoreMenuSheet in mode 1. That sheet's callback is a case-0 instance for
 * the same position, which passes the chosen ActionType to the fragment.
 */
package jalvavik

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import kotlin.Function1 as Callback
import kotlin.Unit as Done

class FavoriteMoreMenuLambda(val fragment: FavoriteFragment, val itemPosition: Int, val caseIndex: Int) : Callback<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val action = p1 as ActionType
                fragment.onActionSelected(action)
                // This toggles the same position that the else branch toggled before it opened the
                // sheet.
                fragment.adapter.toggleItem(itemPosition)
            }
            else -> {
                val activity = p1 as Activity
                // Earlier selections are cleared only outside selection mode. Inside it, the item
                // is added to the current selection.
                if (!fragment.adapter.selectionMode) fragment.adapter.clearSelection()
                fragment.adapter.toggleItem(itemPosition)
                MoreMenuSheet.newInstance(
                    mode = 1,
                    callback = FavoriteMoreMenuLambda(fragment, itemPosition, 0)::invoke
                ).show(fragment.childFragmentManager, "")
            }
        }
        return Done
    }
}
