package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

/**
 * Shows the more-menu sheet with only the count of selected items. The chosen action is passed
 * back to fragment.performAction.
 */
class RecentMoreMenuLauncher(
    val selectedItems: ArrayList<*>,
    val fragment: RecentFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        fragment.apply {
            MoreMenuSheet.newInstance(mode = selectedItems.size, callback = fragment::performAction).show(childFragmentManager, "")
        }
    }
}
