/*
 * Shows the sheet_delete bottom sheet with cancel and confirm buttons. ConfirmClickListener
 * handles both and gets the sheet plus an index, 0 for cancel and 1 for confirm. newInstance
 * stores a no-argument callback in the companion, replacing any earlier one for every instance.
 * Until newInstance is first called, the StartupFactory default is used.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file

import actions.StartupFactory
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDeleteBinding
import app.sheet.ConfirmClickListener

class DeletePermanentSheet : BaseBottomSheetFragment<SheetDeleteBinding>(
    SheetDeleteBinding::bind,
    R.layout.sheet_delete
) {

    companion object {
        /**
         * It is typed () -> Any? so that newInstance can store a () -> Unit in it.
         */
        var callback: () -> Any? = StartupFactory(8)
        fun newInstance(callback: () -> Unit): DeletePermanentSheet {
            Companion.callback = callback
            return DeletePermanentSheet()
        }
    }


    override fun SheetDeleteBinding.onBindingCreated() {
        btnCancel.setOnClickListener(
            ConfirmClickListener(
                this@DeletePermanentSheet,
                0
            )
        )
        btnConfirm.setOnClickListener(
            ConfirmClickListener(
                this@DeletePermanentSheet,
                1
            )
        )
    }
}
