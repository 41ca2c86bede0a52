/*
 * Shows a bottom sheet built from the exit-native layout. Its button passes the number 27 and this
 * sheet to ActionClickListener. Nothing runs when the binding is released.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.exit_native

import actions.StartupFactory
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetExitNativeBinding
import app.ui.listeners.ActionClickListener

class ExitNativeSheet : BaseBottomSheetFragment<SheetExitNativeBinding>(
    SheetExitNativeBinding::bind, R.layout.sheet_exit_native
) {
    companion object {
        /**
         * Because it lives in the companion, one StartupFactory built with 15 is shared by all
         * instances of this sheet.
         */
        val startupFactory = StartupFactory(15)
    }

    override fun SheetExitNativeBinding.onBindingCreated() {
        button.setOnClickListener(ActionClickListener(27, this@ExitNativeSheet))
    }

    override fun SheetExitNativeBinding.onBindingReleased() {
    }
}
