/*
 * Offers two buttons that close the sheet and, when isForResult is set, report the choice to
 * onSelect as a boolean. show sets both fields before the sheet appears, and select reads them at
 * the moment a button is pressed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import androidx.fragment.app.FragmentManager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetSplashAppBinding

/**
 * Asks how the user confirms it is them: with the PIN or pattern (true) or the fingerprint
 * (false). With isForResult the answer goes to onSelect; otherwise the sheet only closes.
 */
class SplashAppBottomSheet : BaseBottomSheetFragment<SheetSplashAppBinding>(
    SheetSplashAppBinding::bind,
    R.layout.sheet_splash_app
) {
    var isForResult = false
    var onSelect: (Boolean) -> Unit = {}

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            isForResult: Boolean,
            byApp: Int,
            onSelect: (Boolean) -> Unit
        ) {
            SplashAppBottomSheet().apply {
                this.isForResult = isForResult
                this.onSelect = onSelect
            }.show(fragmentManager, "SplashAppBottomSheet")
        }
    }

    override fun SheetSplashAppBinding.onBindingCreated() {
        btnPassword.setOnClickListener { select(true) }
        btnBiometric.setOnClickListener { select(false) }
    }

    /**
     * dismiss comes before the callback, so whatever onSelect opens appears after this sheet has
     * started closing.
     */
    private fun select(isPassword: Boolean) {
        dismiss()
        if (isForResult) onSelect(isPassword)
    }
}
