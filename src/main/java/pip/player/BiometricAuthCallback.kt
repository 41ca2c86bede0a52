package pip.player

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.ui.helpers.ToastUtils

class BiometricAuthCallback(
    private val launcher: BiometricLauncher
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    }

    /**
     * Every call to onAuthenticationSucceeded runs onVerified; the result argument is not inspected.
     */
    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        launcher.onVerified()
    }

    /**
     * onAuthenticationFailed only shows a toast and never calls onVerified.
     */
    override fun onAuthenticationFailed() {
        ToastUtils.showToast(
            launcher.activity,
            Toast.LENGTH_SHORT,
            launcher.activity.getString(R.string.biometric_login_failed)
        )
    }
}
