/*
 * Shows a bottom sheet with a text field and confirm and cancel buttons, and passes a String out
 * through the companion callback. newInstance stores the callback statically, so each call
 * replaces the callback for every instance. DispatchClickListener handles confirm and gets both
 * the binding and the sheet. ActionClickListener handles cancel.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCreateFolderBinding
import app.ui.listener.DispatchClickListener
import app.ui.helpers.showKeyboard
import app.ui.listeners.ActionClickListener
import app.navigation.LambdaRouter

class CreateFolderSheet :
    BaseBottomSheetFragment<SheetCreateFolderBinding>(SheetCreateFolderBinding::bind, R.layout.sheet_create_folder) {
    companion object {
        var callback: (String) -> Any? = LambdaRouter(0)
        fun newInstance(callback: (String) -> Unit): CreateFolderSheet {
            Companion.callback = callback
            return CreateFolderSheet()
        }
    }

    override fun SheetCreateFolderBinding.onBindingCreated() {
        btnConfirm.setOnClickListener(
            DispatchClickListener(
                9,
                this,
                this@CreateFolderSheet
            )
        )
        btnCancel.setOnClickListener(ActionClickListener(16, this@CreateFolderSheet))
        // activity is null while the fragment is detached, and then the keyboard call is skipped.
        // Otherwise showKeyboard is called with edtEmail.
        activity?.let { it.showKeyboard(edtEmail) }
    }
}
