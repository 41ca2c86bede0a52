/*
 * Document screen's more-menu step: each invoke makes a new MoreMenuSheet from the selection's
 * size and shows it in the fragment's child fragment manager under an empty tag.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

/**
 * The selection bar's "more" button: shows the more-menu sheet for the selected items (only their
 * count is passed) and hands the chosen action back to fragment.performAction. The activity is not used.
 */
class DocumentSelectionAction(
    val items: List<*>,
    val fragment: DocumentFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // mode carries the number of selected items, for example 3 for three rows.
        MoreMenuSheet.newInstance(
            mode = items.size,
            callback = fragment::performAction
        ).show(fragment.childFragmentManager, "")
    }
}
