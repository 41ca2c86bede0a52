/*
 * Shows a rename sheet for the file or folder at filePath and prefills the field with the name,
 * minus its extension for files. On confirm, the trimmed input is checked; a valid name goes to
 * RenameClickListener together with the split offset and the extension held in a Ref. newInstance
 * has to run before the sheet is shown, because the path and callback are kept in the companion
 * object and read when the binding is set up.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetRenameBinding
import app.ui.helpers.PermissionUtils
import app.ui.helpers.showKeyboard
import app.util.FileTypes.getFileName
import app.databinding.InputDialogBinding
import app.rename.ops.RenameClickListener
import kotlin.jvm.internal.Ref

class RenameFileSheet : BaseBottomSheetFragment<SheetRenameBinding>(
    SheetRenameBinding::bind,
    R.layout.sheet_rename
) {
    override fun SheetRenameBinding.onBindingCreated() {}

    /** Closes the sheet (RenameCallback, once the rename went through). */
    fun closeSheet() {
        dismiss()
    }

    override fun SheetRenameBinding.onBindingReleased() {
        val name = getFileName(filePath)
        // Position of the last dot: for "a.tar.gz" it is 5, giving "a.tar" and "gz"; for
        // ".profile" it is 0, which fails ext > 0, so a leading dot never counts as an extension.
        val ext = name.lastIndexOf(".")
        // The split happens only with a context and when PermissionUtils.isFile is true for the
        // path. Otherwise (a folder) the whole name is edited.
        val safeExt = ext > 0 && context?.let { PermissionUtils.isFile(it, filePath) } == true
        val nameOnly: String = if (safeExt) name.substring(0, ext) else name
        val extOnly: String? = if (safeExt) name.substring(ext + 1) else null

        edtEmail.setText(nameOnly)
        negativeButton.setOnClickListener { dismiss() }
        positiveButton.setOnClickListener {
            val editName = edtEmail.text.toString().trim()
            // Invalid input sets an error on the input layout and returns early, so the sheet
            // stays open; a slash gets the restricted-character message and an empty name the
            // generic one.
            if (editName.isEmpty() || editName.contains("/")) {
                if (editName.contains("/")) {
                    inputLayout.error =
                        getString(R.string.restricted_characters, "/")
                } else {
                    inputLayout.error = getString(R.string.invalid_fileName)
                }
                return@setOnClickListener
            } else RenameClickListener(InputDialogBinding(root, positiveButton, negativeButton, edtEmail), this@RenameFileSheet,
                if (ext > 0 && safeExt) ext else 0, Ref.ObjectRef<String>().apply { element = extOnly }).onClick(it)

            // Only valid input reaches this point, after RenameClickListener.onClick has run with
            // the clicked view.
            dismiss()
        }
        this@RenameFileSheet.activity?.showKeyboard(edtEmail)
    }

    companion object {
        var renameCallback: (String) -> Unit = {}
        var filePath: String = String()

        /**
         * Both values go into the companion object, so every instance shares them and the most
         * recent call sets the values for all of them.
         */
        fun newInstance(path: String, callback: (String) -> Unit): RenameFileSheet {
            filePath = path
            this.renameCallback = callback
            return RenameFileSheet()
        }
    }

}
