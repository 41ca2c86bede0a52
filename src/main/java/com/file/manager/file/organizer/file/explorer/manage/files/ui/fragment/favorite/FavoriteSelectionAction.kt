/*
 * Favorites screen's more-menu step: each invoke shows a new MoreMenuSheet in FavoriteFragment's
 * child fragment manager, built from the number of selected files.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

/**
 * A function over the host activity, which it ignores: opens the more-menu sheet for the selected
 * items, and the chosen action goes to onActionSelected.
 */
class FavoriteSelectionAction(
    val items: List<BaseDocumentFile>,
    val fragment: FavoriteFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The sheet's choice comes back through the bound fragment::onActionSelected, so the
        // fragment gets it, not the activity passed in.
        MoreMenuSheet.newInstance(mode = items.size, callback = fragment::onActionSelected)
            .show(fragment.childFragmentManager, "")
    }
}
