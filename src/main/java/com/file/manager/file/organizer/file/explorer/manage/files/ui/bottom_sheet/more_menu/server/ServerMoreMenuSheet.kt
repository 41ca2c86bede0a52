/*
 * Shows the shared more-menu layout for server items with fewer rows, turning each click into a
 * row code from 0 to 5 that ServerMenuClickListener handles. mode and callback live in the
 * companion and are shared by every instance, so they must be set before the sheet sets up its
 * views. Clicks go through the private callback(Int), not straight to the companion callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server

import app.moremenu.ServerMenuClickListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetMoreMenuBinding

class ServerMoreMenuSheet : BaseBottomSheetFragment<SheetMoreMenuBinding>(
    bindingInflater = SheetMoreMenuBinding::bind,
    layoutId = R.layout.sheet_more_menu
) {
    companion object {

        /**
         * With mode 1 btnRename stays out of the d_2.d call, while 0 or any value above 1 sends it
         * there.
         */
        var mode = 0

        var callback: (ActionType) -> Unit = {}
    }

    /** A row code goes through the server menu's row table, which reports its ActionType. */
    private fun callback(code: Int) = ServerMenuClickListener(this, code).onClick(null)


    /**
     * Codes follow the button order: button13 is 0, btnRename 1, btnCopy 2, btnMove 3, button5 4
     * and btnDelete 5, and the sheet dismisses after each one.
     */
    override fun SheetMoreMenuBinding.onBindingCreated() {
        button13.setOnClickListener {
            callback(0)
            dismissAllowingStateLoss()
        }
        btnRename.setOnClickListener {
            callback(1)
            dismissAllowingStateLoss()
        }
        btnCopy.setOnClickListener {
            callback(2)
            dismissAllowingStateLoss()
        }
        btnMove.setOnClickListener {
            callback(3)
            dismissAllowingStateLoss()
        }
        button5.setOnClickListener {
            callback(4)
            dismissAllowingStateLoss()
        }
        btnDelete.setOnClickListener {
            callback(5)
            dismissAllowingStateLoss()
        }
    }


    override fun SheetMoreMenuBinding.onBindingReleased() {
        // Rename is only offered for exactly one item
        if (mode == 0 || mode > 1) d_2.d(btnRename)

        d_2.d(extractLayout)
        d_2.d(audioLayout)
        // Favorite, lock and compress get no click listener in this class and are passed to d_2.d
        // along with both extra layouts.
        d_2.d(btnFavorite)
        d_2.d(btnLock)
        d_2.d(btnCompress)
        // btnDelete still sends code 5 but is relabelled with the edit string.
        btnDelete.text = getString(R.string.edit)
    }

}
