/*
 * Shows a bottom sheet from sheet_compress_pass and wires its three buttons once the binding
 * exists. Toggle and confirm share CompressPassClickListener, which gets the binding and the sheet
 * and tells the buttons apart by index 0 or 1. Cancel uses ActionClickListener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress_password

import app.dispatch2.DefinitionDispatcher as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCompressPassBinding
import app.compress2.CompressPassClickListener
import app.ui.listeners.ActionClickListener

class CompressPassSheet : BaseBottomSheetFragment<SheetCompressPassBinding>(
    SheetCompressPassBinding::bind, R.layout.sheet_compress_pass
) {
    companion object {
        /**
         * Lives in the companion, so every instance shares it. The default stays in place until a
         * caller assigns one.
         */
        var callback: (String?) -> Any? = Callback(26)
    }

    @JvmField
    var enabled = true

    override fun SheetCompressPassBinding.onBindingCreated() {
        btnTogglePassword.setOnClickListener(
            CompressPassClickListener(
                this,
                this@CompressPassSheet,
                0
            )
        )
        btnCancel.setOnClickListener(ActionClickListener(14, this@CompressPassSheet))
        btnConfirm.setOnClickListener(
            CompressPassClickListener(
                this,
                this@CompressPassSheet,
                1
            )
        )
    }
}
