/*
 * Holds the activity and the onVerified callback that BiometricAuthCallback runs after a
 * successful prompt, and opens the system screen for setting up biometrics.
 */
package pip.player

import android.content.Intent
import android.provider.Settings
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.core.AppConstants
import java.util.concurrent.Executor
import androidx.biometric.BiometricPrompt.PromptInfo

class BiometricLauncher(
    val activity: FragmentActivity,
    val onVerified: () -> Unit

) {

    lateinit var executor: Executor
    lateinit var biometricPrompt: BiometricPrompt

    lateinit var promptInfo: PromptInfo

    fun openBiometricSettings() {

        val intent = if (AppConstants.isAndroidROrLater())
            Intent(Settings.ACTION_BIOMETRIC_ENROLL)
        else
            Intent(Settings.ACTION_SECURITY_SETTINGS)

        // Request code 100 tags the result that arrives in the activity's onActivityResult.
        activity.startActivityForResult(intent, 100)
    }

}
