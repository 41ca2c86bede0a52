/*
 * A bottom sheet that hands the field's text, unparsed and possibly empty, to the shared companion
 * callback when button1 is clicked, while button only dismisses the sheet.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.go_to_page

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetGoPageBinding

class GoToPageSheet : BaseBottomSheetFragment<SheetGoPageBinding>(
    bindingInflater = SheetGoPageBinding::bind,
    layoutId = R.layout.sheet_go_page
) {
    companion object {
        var callback: (String) -> Unit = {}
    }

    override fun SheetGoPageBinding.onBindingCreated() {
        button.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The sheet stays open after sending, so closing it is up to button or the callback.
        button1.setOnClickListener {
            callback(editTextText.text.toString())
        }
    }

    override fun SheetGoPageBinding.onBindingReleased() {}
}
