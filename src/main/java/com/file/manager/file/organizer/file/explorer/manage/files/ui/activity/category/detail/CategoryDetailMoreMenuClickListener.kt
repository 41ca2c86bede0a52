/*
 * Opens the more-menu bottom sheet for the category detail screen, using the adapter's current
 * item count as the sheet mode and sending each chosen action to the activity's onAction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

class CategoryDetailMoreMenuClickListener(val activity: CategoryDetailActivity) : View.OnClickListener {
    override fun onClick(it: View?) {
        MoreMenuSheet.newInstance(
            mode = activity.adapter.items.size,
            callback = (activity::onAction)
        ).show(
            activity.supportFragmentManager,
            ""
        )
    }
}
