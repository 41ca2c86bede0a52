package pip.player

import android.widget.Toast
import androidx.biometric.e_2
import androidx.biometric.f_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.ui.helpers.ToastUtils

class BiometricAuthCallback(
    private val launcher: BiometricLauncher
) : e_2.a_2() {

    override fun a(errString: CharSequence) {
    }

    /**
     * Every call to c runs onVerified; the result argument is not inspected.
     */
    override fun c(result: f_2) {
        launcher.onVerified()
    }

    /**
     * b only shows a toast and never calls onVerified.
     */
    override fun b() {
        ToastUtils.showToast(
            launcher.activity,
            Toast.LENGTH_SHORT,
            launcher.activity.getString(R.string.biometric_login_failed)
        )
    }
}
