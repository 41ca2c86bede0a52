/*
 * Bottom sheet for a server error, offering a retry button and a close button, with a retry action
 * that can be set through the companion object.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.server_error

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetServerErrorBinding

class ServerErrorSheet() :
    BaseBottomSheetFragment<SheetServerErrorBinding>(
        SheetServerErrorBinding::bind, R.layout.sheet_server_error
    ) {

    companion object {
        /**
         * Lives in the companion object, so one value is shared by all instances; the empty
         * default makes calling it before assignment harmless.
         */
        var retryAction: () -> Unit = {}
    }

    override fun SheetServerErrorBinding.onBindingCreated() {
        retryButton.setOnClickListener {

        }
        closeButton.setOnClickListener {

        }
    }

}
