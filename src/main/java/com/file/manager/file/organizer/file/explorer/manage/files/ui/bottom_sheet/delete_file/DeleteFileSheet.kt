/*
 * Shows the sheet_delete_file bottom sheet and sends its outcome through a Boolean callback.
 * newInstance puts the callback in the companion, so only the most recent one is kept, and all
 * instances share it. Cancel uses ActionClickListener. Confirm uses DispatchClickListener, which
 * here gets the sheet before the binding, the reverse of the order used in CreateFolderSheet.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDeleteFileBinding
import app.ui.listener.DispatchClickListener
import app.ui.listeners.ActionClickListener
import app.navigation.LambdaRouter

class DeleteFileSheet :
    BaseBottomSheetFragment<SheetDeleteFileBinding>(SheetDeleteFileBinding::bind, R.layout.sheet_delete_file) {

    companion object {
        var callback: (Boolean) -> Any? = LambdaRouter(2)
        fun newInstance(callback: (Boolean) -> Unit): DeleteFileSheet {
            Companion.callback = callback
            return DeleteFileSheet()
        }
    }

    override fun SheetDeleteFileBinding.onBindingCreated() {
        btnCancel.setOnClickListener(ActionClickListener(23, this@DeleteFileSheet))
        btnConfirm.setOnClickListener(
            DispatchClickListener(
                11,
                this@DeleteFileSheet,
                this
            )
        )
    }

}
