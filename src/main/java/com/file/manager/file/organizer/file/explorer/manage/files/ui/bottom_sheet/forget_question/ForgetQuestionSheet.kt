/*
 * A bottom sheet that asks whether to reset the lock. Cancel goes to an action listener, and
 * create goes to a dispatch listener that is given both the sheet and its binding. The result is
 * passed to the companion callback, which every instance shares.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogResetQuestionBinding
import app.ui.listener.DispatchClickListener
import app.ui.listeners.ActionClickListener

class ForgetQuestionSheet :
    BaseBottomSheetFragment<DialogResetQuestionBinding>(DialogResetQuestionBinding::bind, R.layout.dialog_reset_question) {
    companion object {
        /**
         * Defaults to a no-op, so it must be set before the sheet opens. onCreateClick ignores its
         * return value.
         */
        var callback: (data: Boolean) -> Any? = { }

    }

    /** The create button's action: closes the sheet and hands true (reset the lock) to [callback]. */
    val onCreateClick: ((DialogResetQuestionBinding) -> Unit)? = {
        dismiss()
        callback(true)
    }

    override fun DialogResetQuestionBinding.onBindingCreated() {
        btCancel.setOnClickListener(ActionClickListener(29, this@ForgetQuestionSheet))
        btCreate.setOnClickListener(DispatchClickListener(13, this@ForgetQuestionSheet, this))
    }

}
