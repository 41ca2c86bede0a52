/*
 * Runs the safe folder's unlock or PIN-creation step in a bottom sheet, choosing between a pattern
 * view and a PIN field from the stored lock type. show creates the sheet and sets the flag and
 * both callbacks before showing it, and onBindingCreated reads them when the view is built. Every
 * check ends in unlockIf. A match closes the sheet and calls onSuccess; a mismatch shows the
 * incorrect-lock message and keeps the sheet open.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import androidx.fragment.app.FragmentManager
import app.callback.ResultCallback
import app.core.AppPreferences
import app.lock.PatternHelper
import com.andrognito.patternlockview.PatternLockView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAppLockBinding

/**
 * Asks for the safe folder's PIN or pattern and runs onSuccess when it matches. With
 * isCreatePassword it creates a PIN instead. The fingerprint button closes the sheet and runs
 * actionRetry.
 */
class AppLockBottomSheet : BaseBottomSheetFragment<SheetAppLockBinding>(
    SheetAppLockBinding::bind,
    R.layout.sheet_app_lock
) {
    var isCreatePassword = false
    /**
     * Both callbacks default to no-ops, so a caller that needs only one still works.
     */
    var onSuccess: () -> Unit = {}
    var actionRetry: () -> Unit = {}

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            isCreatePassword: Boolean,
            onSuccess: () -> Unit,
            actionRetry: () -> Unit
        ) {
            AppLockBottomSheet().apply {
                this.isCreatePassword = isCreatePassword
                this.onSuccess = onSuccess
                this.actionRetry = actionRetry
            }.show(fragmentManager, "AppLockBottomSheet")
        }
    }

    override fun SheetAppLockBinding.onBindingCreated() {
        // Lock type 1 is the pattern; a new lock is always a PIN.
        val isPattern = !isCreatePassword && AppPreferences.getLockType() == 1
        // The pattern view receives isPattern, and the PIN field and confirm button receive its
        // negation. The title follows the same choice with creation first: isCreatePassword true
        // gives create_pin even when the stored lock type is 1.
        d_2.f(patternLockView, isPattern)
        d_2.f(pinInput, !isPattern)
        d_2.f(btnConfirm, !isPattern)
        titleText.setText(
            when {
                isCreatePassword -> R.string.create_pin
                isPattern -> R.string.draw_your_pattern
                else -> R.string.enter_your_pin
            }
        )
        patternLockView.addPatternLockListener(ResultCallback { result ->
            val drawn = PatternHelper.dotsToString(patternLockView, result as? ArrayList<PatternLockView.Dot>)
            patternLockView.clearPattern()
            unlockIf(drawn == AppPreferences.preferences.getString("pattern", ""))
        })
        btnConfirm.setOnClickListener {
            // A null text is treated as an empty string.
            val pin = pinInput.text?.toString() ?: ""
            if (isCreatePassword) {
                // Creation rejects an empty PIN and keeps the sheet open. Any non-empty PIN is
                // saved, the lock type is set to 0, and the sheet counts as unlocked.
                if (pin.isEmpty()) {
                    titleText.setText(R.string.please_enter_password)
                } else {
                    AppPreferences.setPin(pin)
                    AppPreferences.setLockType(0)
                    unlockIf(true)
                }
            } else {
                // The field is cleared before the comparison, match or not, so a retry starts
                // empty.
                pinInput.setText("")
                unlockIf(pin == AppPreferences.preferences.getString("pin", ""))
            }
        }
        btnBiometric.setOnClickListener {
            // The sheet closes before actionRetry runs, so the retry starts with this sheet
            // already gone.
            dismiss()
            actionRetry()
        }
    }

    /** A match closes the sheet and runs onSuccess; a mismatch asks again. */
    private fun SheetAppLockBinding.unlockIf(matches: Boolean) {
        if (matches) {
            dismiss()
            onSuccess()
        } else {
            titleText.setText(R.string.lock_incorrect)
        }
    }
}
