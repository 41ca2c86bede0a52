/*
 * Asks the user to confirm deleting a server. Cancel only dismisses the sheet, while Delete runs
 * the shared onDeleteConfirmed callback and then dismisses.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.ftp

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDeleteServerBinding

class DeleteServerSheet : BaseBottomSheetFragment<SheetDeleteServerBinding>(
    SheetDeleteServerBinding::bind,
    R.layout.sheet_delete_server
) {
    /**
     * The callback is static, so a caller sets it before showing the sheet. It stays in effect for
     * later sheets until reassigned, and the default does nothing.
     */
    companion object {
        // 确认删除服务器时回调
        @JvmField
        var onDeleteConfirmed: () -> Unit = {}
    }

    override fun SheetDeleteServerBinding.onBindingCreated() { with(this@DeleteServerSheet) { val binding = this@onBindingCreated
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnDelete.setOnClickListener {
            onDeleteConfirmed()
            dismiss()
        }
    }}
}
