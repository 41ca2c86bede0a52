/*
 * Builds a strong-biometric prompt for the activity. A BiometricLauncher made from the activity
 * and onVerified holds the executor, prompt and prompt info. BiometricAuthCallback receives the
 * prompt's results on its behalf.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import pip.player.BiometricAuthCallback
import pip.player.BiometricLauncher

/**
 * Asks for the fingerprint and runs [onVerified] once it is recognised. With no usable
 * fingerprint enrolled, the enrolment settings open instead.
 */
fun FragmentActivity.bio(onVerified: () -> Unit) {
    val launcher = BiometricLauncher(this, onVerified)
    val authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG
    // Only BIOMETRIC_SUCCESS lets the prompt start. Any other status, such as no hardware or
    // nothing enrolled, opens the launcher's settings screen and returns.
    if (BiometricManager.from(this).canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_SUCCESS) {
        launcher.openBiometricSettings()
        return
    }
    // The executor must exist before the prompt is built, because BiometricPrompt takes it for its
    // callbacks. The main executor delivers results on the UI thread.
    launcher.executor = ContextCompat.getMainExecutor(this)
    launcher.biometricPrompt = BiometricPrompt(this, launcher.executor, BiometricAuthCallback(launcher))
    // With BIOMETRIC_STRONG alone, device credential is not allowed, so a negative button text is
    // required or build() throws.
    launcher.promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(getString(R.string.verify_identity))
        .setSubtitle(getString(R.string.unlock_with_fingerprint))
        .setAllowedAuthenticators(authenticators)
        .setNegativeButtonText(getString(R.string.cancel))
        .build()
    launcher.biometricPrompt.authenticate(launcher.promptInfo)
}
