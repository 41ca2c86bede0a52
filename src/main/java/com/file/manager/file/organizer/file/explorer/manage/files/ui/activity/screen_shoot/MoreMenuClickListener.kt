/*
 * Opens the more-menu sheet sized to the screenshot list's current selection and sends the chosen
 * action type back to the activity's handleSelectionAction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.screen_shoot

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

class MoreMenuClickListener(
    private val activity: ScreenShootActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only the List type is checked at runtime; the element type is not, so a wrong element
        // would fail later, where it is used.
        val list = activity.adapter.selectedItems as List<BaseDocumentFile>
        // mode is the current selection size and can be zero.
        MoreMenuSheet.newInstance(
            mode = list.size,
            callback = { type ->
                activity.handleSelectionAction(type)
            },
        ).apply {
            show(this@MoreMenuClickListener.activity.supportFragmentManager, "")
        }
    }
}
