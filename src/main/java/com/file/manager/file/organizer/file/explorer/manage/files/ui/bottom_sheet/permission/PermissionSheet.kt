/*
 * Shows a sheet whose single button dismisses it and then runs the callback stored in the
 * companion by newInstance, which is a no-op by default. Because isCancelable is false, back press
 * and outside touches do not close it, so the button is the only way out.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetPermissionBinding

class PermissionSheet : BaseBottomSheetFragment<SheetPermissionBinding>(
    SheetPermissionBinding::bind,
    R.layout.sheet_permission
) {
    companion object {
        @JvmField
        var callback: () -> Unit = {}

        fun newInstance(callback: () -> Unit): PermissionSheet {
            this.callback = callback
            return PermissionSheet()
        }
    }

    override fun SheetPermissionBinding.onBindingCreated() {
        isCancelable = false
        button.setOnClickListener {
            dismiss()
            callback()
        }
    }
}
