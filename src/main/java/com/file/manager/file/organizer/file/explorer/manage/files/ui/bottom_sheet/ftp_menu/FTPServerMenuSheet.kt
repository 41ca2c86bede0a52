/*
 * A bottom sheet with two buttons, choose folder and stop server. Each is wired to a
 * SheetClickListener that gets the sheet and the index 0 or 1. The companion callback is typed on
 * ActionType under a local alias. Every instance shares it, and it does nothing until a caller
 * assigns it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.ftp_menu

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetFtpMenuBinding
import sheet.SheetClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType as FTPMenuSheetResponse

class FTPServerMenuSheet :
    BaseBottomSheetFragment<SheetFtpMenuBinding>(SheetFtpMenuBinding::bind, R.layout.sheet_ftp_menu) {
    companion object {
        var callback: (data: FTPMenuSheetResponse) -> Unit = { }
    }
    override fun SheetFtpMenuBinding.onBindingCreated() {
        btChooseFolder.setOnClickListener(SheetClickListener(this@FTPServerMenuSheet,0))
        btStopServer.setOnClickListener(SheetClickListener(this@FTPServerMenuSheet,1))
    }

}
