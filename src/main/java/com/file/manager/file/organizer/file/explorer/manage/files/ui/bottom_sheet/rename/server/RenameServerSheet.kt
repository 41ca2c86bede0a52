/*
 * Lets the user rename a server entry. The field is prefilled with the shared serverName, and a
 * confirmed, trimmed name without a slash goes to renameCallback. There is no extension handling:
 * the whole text is edited.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.server

import android.annotation.SuppressLint
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetRenameBinding
import app.ui.helpers.showKeyboard

@SuppressLint("UnsafeOptInUsageError")
class RenameServerSheet : BaseBottomSheetFragment<SheetRenameBinding>(
    SheetRenameBinding::bind,
    R.layout.sheet_rename
) {

    override fun SheetRenameBinding.onBindingCreated() {
    }

    override fun SheetRenameBinding.onBindingReleased() {
        edtEmail.setText(serverName)
        negativeButton.setOnClickListener {
            dismiss()
        }
        positiveButton.setOnClickListener {
            val editName = edtEmail.text.toString().trim()
            if (editName.isEmpty() || editName.contains("/")) {
                if (editName.contains("/")) {
                    inputLayout.error =
                        getString(R.string.restricted_characters, "/")
                } else {
                    inputLayout.error = getString(R.string.invalid_fileName)
                }
            } else {
                renameCallback.invoke(editName)
                // This is stored after the callback runs, so the next sheet opened without a new
                // serverName is prefilled with the confirmed name.
                serverName = editName
                dismiss()
            }
        }
        this@RenameServerSheet.activity?.showKeyboard(edtEmail)
    }

    companion object {
        /**
         * These companion fields are shared by every instance; the caller sets both before showing
         * the sheet.
         */
        var renameCallback: (String) -> Unit = {}
        var serverName: String = String()
    }


}
