/*
 * Same more-menu step for the all-files screen: invoke builds the sheet fresh each time from the
 * current selection size and shows it in the fragment's child fragment manager.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

/**
 * The selection bar's "more" button: shows the more-menu sheet for the selected items (only their
 * count is passed) and hands the chosen action back to fragment.onSelectionAction. The activity is not used.
 */
class AllFilesSelectionAction(
    val items: List<*>,
    val fragment: AllFileFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The bound reference keeps this fragment as the target for the sheet's choice.
        MoreMenuSheet.newInstance(
            mode = items.size,
            callback = fragment::onSelectionAction
        ).show(fragment.childFragmentManager, "")
    }
}
