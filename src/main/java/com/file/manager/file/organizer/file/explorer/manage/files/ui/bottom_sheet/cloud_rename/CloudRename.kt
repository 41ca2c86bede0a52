/*
 * Shows a rename bottom sheet whose text field is prefilled with a path handed over through the
 * companion object. newInstance must store the path and callback before the sheet is shown,
 * because the release hook reads currentPath to fill the field, wires confirm and cancel, and
 * opens the keyboard.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename

import app.ui.listeners.ActionClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetRenameBinding
import app.dispatch2.DefinitionDispatcher
import app.ui.listener.DispatchClickListener
import app.ui.helpers.showKeyboard
import app.databinding.InputDialogBinding

class CloudRename : BaseBottomSheetFragment<SheetRenameBinding>(
    SheetRenameBinding::bind, layoutId = R.layout.sheet_cloud_rename
) {
    override fun SheetRenameBinding.onBindingCreated() {

    }

    override fun SheetRenameBinding.onBindingReleased() {
        edtEmail.setText(currentPath)
        // Confirm gets the sheet's root, buttons and text field wrapped in one InputDialogBinding.
        btnConfirm.setOnClickListener(DispatchClickListener(7, InputDialogBinding(root, positiveButton, negativeButton, edtEmail), this@CloudRename))
        btnCancel.setOnClickListener(ActionClickListener(12, this@CloudRename))

        activity?.let {
            it.showKeyboard(edtEmail)
        }
    }

    companion object {
        var currentPath: String = ""
        var onRenamed: (String?) -> Unit = DefinitionDispatcher(24)::invoke

        fun newInstance(path: String,rename:(String) -> Unit): CloudRename {
            currentPath = path
            // Stored globally, so a later newInstance replaces the callback of any earlier sheet.
            onRenamed=rename as (String?) -> Unit
            val fragment = CloudRename()
            return fragment
        }
    }

}
