/*
 * Asks for a new name for the entry at fileName and passes the result to defaultCallback. For
 * files that have an extension, only the base name can be edited, and the extension is added back
 * on confirm. An empty name or one containing a slash shows an error and keeps the sheet open.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename

import android.annotation.SuppressLint
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetRenameBinding
import app.ui.helpers.PermissionUtils
import app.ui.helpers.showKeyboard
import app.util.FileTypes.getFileName

@SuppressLint("UnsafeOptInUsageError")
class RenameSheet : BaseBottomSheetFragment<SheetRenameBinding>(
    SheetRenameBinding::bind,
    R.layout.sheet_rename
) {

    override fun SheetRenameBinding.onBindingCreated() {
    }

    override fun SheetRenameBinding.onBindingReleased() {
        val name = getFileName(fileName);
        val ext = name.lastIndexOf(".")
        // A dot at index 0, as in ".gitignore", does not count as an extension; without a context,
        // the whole name is edited as well.
        val safeExt: Boolean =
            ext > 0 && context?.let { PermissionUtils.isFile(it, fileName) } == true
        // The extension is split off here and added back to the confirmed name
        val extension = if (safeExt) name.substring(ext + 1) else null

        edtEmail.setText(if (safeExt) name.substring(0, ext) else name)
        negativeButton.setOnClickListener {
            dismiss()
        }
        positiveButton.setOnClickListener {
            val editName = edtEmail.text.toString().trim()
            // The callback runs only in the else branch, so the caller gets only a non-empty name
            // with no slash.
            if (editName.isEmpty() || editName.contains("/")) {
                if (editName.contains("/")) {
                    inputLayout.error =
                        getString(R.string.restricted_characters, "/")
                } else {
                    inputLayout.error = getString(R.string.invalid_fileName)
                }
            } else {
                // Example: fileName "notes.txt" and input "  draft " give "draft.txt"; the
                // callback runs before the sheet is dismissed.
                defaultCallback.invoke(if (extension != null) "$editName.$extension" else editName)
                dismiss()
            }
        }
        this@RenameSheet.activity?.showKeyboard(edtEmail)

    }

    companion object {
        /**
         * Both are set by the caller before showing the sheet, and every instance reads the same values.
         */
        var defaultCallback: (String) -> Unit = {}
        var fileName: String = String()

    }


}
