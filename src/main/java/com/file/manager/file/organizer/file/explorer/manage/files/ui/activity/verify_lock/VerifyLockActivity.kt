/*
 * Shows a lock-check screen that accepts either a PIN typed on a ten-key pad or a drawn pattern,
 * choosing the mode from the stored lock type. initViews wires the toolbar, switch and forgot
 * buttons to VerifyLockClickListener with codes 0, 1 and 2, each digit key to
 * DispatchClickListener and the pattern view to PatternVerifyCallback, all given the activity
 * itself. initListeners reads the "update" extra and preferences, may launch a biometric prompt
 * through the lazy helper, then shows the matching input and clears it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock

import android.os.Build
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.core.ui.BaseActivity
import app.dialog.DialogClickHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder as RoundedAlertDialogBuilder
import app.lock.nav.PatternVerifyCallback
import app.lock.nav.VerifyLockClickListener
import app.media.callbacks.DialogClickListener
import app.core.AppPreferences
import app.ui.listener.DispatchClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.LockType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVerifyLockBinding
import pip.player.BiometricAuthCallback
import pip.player.BiometricLauncher as FingerprintHelper
import app.lock.nav.VerifyLockAction

class VerifyLockActivity : BaseActivity<ActivityVerifyLockBinding>(ActivityVerifyLockBinding::inflate) {

    @JvmField var updateMode = false

    /**
     * Stays PIN until initListeners maps the stored lock type: 0 gives PIN, any other value gives
     * PATTERN.
     */
    private var lockType: LockType = LockType.PIN
    /**
     * Holds the digits typed so far; the PIN branch of initListeners resets it to empty together
     * with otpView.
     */
    var enteredPin: String = ""
    /**
     * Built on first access, and the lambda it receives runs VerifyLockAction with code 1.
     */
    val fingerprintHelper by lazy { FingerprintHelper(this@VerifyLockActivity) { VerifyLockAction(this@VerifyLockActivity, 1).invoke() } }

    override fun ActivityVerifyLockBinding.initViews() { with(this@VerifyLockActivity) {
        binding.apply {
            toolbar.setNavigationOnClickListener(VerifyLockClickListener(this@VerifyLockActivity, 0))
            switchButton.setOnClickListener(VerifyLockClickListener(this@VerifyLockActivity, 1))

            patternLockView.addPatternLockListener(PatternVerifyCallback(binding, this@VerifyLockActivity))

            // Each digit key gets its own DispatchClickListener carrying code 3 and the button
            // itself.
            listOf(
                digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5,
                digitButton6, digitButton7, digitButton8, digitButton9
            ).forEach { button ->
                button.setOnClickListener(DispatchClickListener(3, this@VerifyLockActivity, button))
            }

            forgotButton.setOnClickListener(VerifyLockClickListener(this@VerifyLockActivity, 2))

        }
    }}

    override fun ActivityVerifyLockBinding.initListeners() { with(this@VerifyLockActivity) {
        binding.apply {

            updateMode = intent.getBooleanExtra("update", false)
            lockType = if (AppPreferences.getLockType() == 0) LockType.PIN else LockType.PATTERN
            switchButton.text = if (lockType == LockType.PATTERN) getString(2132017855) else getString(2132017856)
            // Biometric unlock is attempted only when the finger_print preference is true.
            if (AppPreferences.preferences.getBoolean("finger_print", false)) {
                val helper = fingerprintHelper
                val activity = helper.activity
                val sdkInt = Build.VERSION.SDK_INT
                // The executor must be set first, because the BiometricPrompt constructor on the
                // next line takes it.
                helper.executor = ContextCompat.getMainExecutor(activity)
                helper.biometricPrompt = BiometricPrompt(activity, helper.executor, BiometricAuthCallback(helper))
                val builder = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(2132019061))
                    .setSubtitle(activity.getString(2132019050))
                // The androidx biometric library supports strong biometrics combined with device
                // credential only from API 30, so older devices use strong biometrics alone.
                if (sdkInt >= 30) {
                    // 32783 = BIOMETRIC_STRONG | DEVICE_CREDENTIAL
                    val biometricManager = BiometricManager.from(activity)
                    Log.d("FingerPrintManagerLogs", "checkFingerPrintDevice: " + biometricManager.canAuthenticate(32783))
                    // A result of 0 (BIOMETRIC_SUCCESS) means the requested authenticators are
                    // usable; any other result, such as no enrolled fingerprint, shows the
                    // settings dialog instead.
                    if (biometricManager.canAuthenticate(32783) == 0) {
                        builder.setAllowedAuthenticators(32783)
                        helper.promptInfo = builder.build()
                        helper.biometricPrompt.authenticate(helper.promptInfo)
                    } else {
                        val dialogBuilder = RoundedAlertDialogBuilder(activity)
                        dialogBuilder.setTitle("No fingerprint registered")
                        dialogBuilder.setMessage("Goto your security settings and register your fingerprint")
                        dialogBuilder.setPositiveButton("Settings", DialogClickListener(7, helper))
                        dialogBuilder.setNegativeButton("Cancel", DialogClickHandler(5))
                        dialogBuilder.create().show()
                        Log.d("FingerPrintManagerLogs", "initFinger: not finger pin")
                    }
                } else {
                    // 15 = BIOMETRIC_STRONG
                    val biometricManager = BiometricManager.from(activity)
                    Log.d("FingerPrintManagerLogs", "checkFingerPrintDevice: " + biometricManager.canAuthenticate(15))
                    // If the check fails below API 30, no dialog is shown and PIN or pattern input
                    // remains the only way in.
                    if (biometricManager.canAuthenticate(15) == 0) {
                        Log.d("FingerPrintManagerLogs", "initFinger: fimger")
                        builder.setAllowedAuthenticators(15)
                        // Without device credential, PromptInfo.build requires a negative button
                        // and throws if it is missing; the API 30 branch must not set one.
                        builder.setNegativeButtonText(activity.getString(2132017384))
                        helper.promptInfo = builder.build()
                        helper.biometricPrompt.authenticate(helper.promptInfo)
                    }
                }
            }
            // Shows only the input for the current lock type and empties it, clearing the pattern
            // or resetting otpView and enteredPin.
            when (lockType) {
                LockType.PATTERN -> {
                    titleText.setText(getString(2132018429))
                    titleText.setText(getString(2132017607))
                    com.bumptech.glide.d_2.d(pinLayout)
                    com.bumptech.glide.d_2.e(patternLockView)
                    patternLockView.clearPattern()
                }

                LockType.PIN -> {
                    titleText.setText(getString(2132018459))
                    titleText.setText(getString(2132017638))
                    com.bumptech.glide.d_2.e(pinLayout)
                    com.bumptech.glide.d_2.d(patternLockView)
                    otpView.setText("")
                    enteredPin = ""
                }
            }
        }
    }}
}
