/*
 * Lets the user pick the unlock method in a bottom sheet. Each button maps to one AppLockType and
 * goes through select, which closes the sheet and passes the value on. Unlike
 * SplashAppBottomSheet, the choice is always reported.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import androidx.fragment.app.FragmentManager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetUserLockPreferenceBinding

/**
 * Asks how the safe folder is to be unlocked (PIN or pattern, or fingerprint) and reports the
 * choice to onSelect.
 */
class UserLockPreferenceBottomSheet : BaseBottomSheetFragment<SheetUserLockPreferenceBinding>(
    SheetUserLockPreferenceBinding::bind,
    R.layout.sheet_user_lock_preference
) {
    /**
     * Defaults to a no-op, so a sheet shown without a callback just closes.
     */
    var onSelect: (AppLockType) -> Unit = {}

    companion object {
        fun show(fragmentManager: FragmentManager, onSelect: (AppLockType) -> Unit) {
            UserLockPreferenceBottomSheet().apply { this.onSelect = onSelect }
                .show(fragmentManager, "UserLockPreferenceBottomSheet")
        }
    }

    override fun SheetUserLockPreferenceBinding.onBindingCreated() {
        btnPassword.setOnClickListener { select(AppLockType.PASSWORD) }
        btnBiometric.setOnClickListener { select(AppLockType.BIOMETRIC) }
    }

    private fun select(option: AppLockType) {
        // The sheet is dismissed first and the callback runs second, so the next step starts once
        // this sheet is closing.
        dismiss()
        onSelect(option)
    }
}
