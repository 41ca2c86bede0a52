/*
 * Shows a two-button bottom sheet whose title, message and button labels come from string resource
 * ids kept in the companion. newInstance sets all four ids and the callback, then returns a new
 * sheet. Both buttons use SheetClickListener, with index 0 for cancel and 1 for confirm. This
 * state is static, so the latest newInstance call sets the texts and callback for every instance.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation

import actions.StartupFactory
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetConfirmationBinding
import confirm.SheetClickListener

class ConfirmationSheet : BaseBottomSheetFragment<SheetConfirmationBinding>(
    SheetConfirmationBinding::bind,
    R.layout.sheet_confirmation
) {
    companion object {
        var titleRes = 0
        var messageRes = 0
        var confirmRes: Int = 0
        var cancelRes: Int = 0
        /**
         * The bound method reference turns the default into a plain () -> Unit.
         */
        var callback: () -> Unit = StartupFactory(6)::invoke
        fun newInstance(callback: () -> Unit): ConfirmationSheet {
            titleRes = 2132018216
            messageRes = 2132019144
            confirmRes = 2132018209
            cancelRes = 2132017384
            Companion.callback = callback
            return ConfirmationSheet()
        }
    }

    override fun SheetConfirmationBinding.onBindingCreated() {
        btnCancel.setOnClickListener(SheetClickListener(this@ConfirmationSheet, 0))
        btnConfirm.setOnClickListener(SheetClickListener(this@ConfirmationSheet, 1))
    }

    override fun SheetConfirmationBinding.onBindingReleased() {
        tvTitle.text = getString(titleRes)
        tvMessage.text = getString(messageRes)
        btnConfirm.text = getString(confirmRes)
        btnCancel.text = getString(cancelRes)
    }
}
