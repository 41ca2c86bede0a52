/*
 * A function object that, given an activity, opens MoreMenuSheet on the fragment's child fragment
 * manager. The sheet's mode is the number of items, its choices go to the fragment's
 * performAction, and the activity argument is not used.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

 class MoreMenuLauncher(
    val items: List<*>,
    val fragment: APKFragment
): (Activity) -> Unit {
    override fun invoke(it: Activity) {
        MoreMenuSheet.newInstance(
            mode = items.size,
            callback = fragment::performAction
        ).show(fragment.childFragmentManager, "")
    }
}
