/*
 * Download screen's more-menu step: the fragment's child fragment manager hosts a fresh
 * MoreMenuSheet on each invoke, so the sheet lives and dies with DownloadFragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

/**
 * A function over the host activity, which it ignores: opens the more-menu sheet for the selected
 * items, and the chosen action goes to performAction.
 */
class DownloadSelectionAction(
    val items: List<BaseDocumentFile>,
    val fragment: DownloadFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Only the size of the BaseDocumentFile list is used; the files themselves are not passed
        // to the sheet.
        MoreMenuSheet.newInstance(mode = items.size, callback = fragment::performAction)
            .show(fragment.childFragmentManager, "")
    }
}
