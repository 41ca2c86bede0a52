/*
 * On click, opens the more-menu sheet with mode set to the number of selected search results. The
 * chosen action is passed back to the activity's onSelectionAction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search

import android.view.View
import app.model.StorageItem as Storage
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

internal class MoreMenuClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MoreMenuSheet.newInstance(
            mode = (activity.resultAdapter.selectedItems as List<Storage>).size,
            callback = activity::onSelectionAction
        ).show(activity.supportFragmentManager, "")
    }
}
