/*
 * Handles a failed token fetch by either scheduling a retry on the main thread or, once no retries
 * remain, installing default configuration. `mode` picks the target: 1 resets the shared
 * `remoteConfig`, and any other value resets `RemoteConfigSplashPremium.premiumResponse`.
 */
package app.tasks

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigValues
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.ShowPremiumResponse
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import ads.config.remoteConfig
import ads.config.RetryTask

/**
 * Maps a list into a [RemoteConfigLoader] source and, when the FIS token is unavailable,
 * retries after a delay or falls back to default values.
 */
class RemoteConfigFetchCallback(
    val retriesLeft: Int,
    val delayMillis: Long,
    val mode: Int
) : FailureListener {

    /**
     * Both branches log the exception message, then choose between a retry and defaults using
     * `retriesLeft`.
     */
    override fun onFailure(e: Exception) {
        when (mode) {
            1 -> {
                Log.e("iap_at_start", "FIS token unavailable: ${e.message}")
                if (retriesLeft > 0) {
                    // The same count and delay go to `RetryTask` unchanged, and the third argument
                    // 0 matches mode 1.
                    Handler(Looper.getMainLooper()).postDelayed(RetryTask(retriesLeft, delayMillis, 0), delayMillis)
                } else {
                    Log.e("iap_at_start", "FIS token retry failed. Proceeding with defaults.")
                    // With `retriesLeft` at zero or below, defaults replace the shared config, so
                    // later reads still get values.
                    remoteConfig = RemoteConfigValues()
                }
            }
            else -> {
                Log.e("iap_at_start", "FIS token unavailable: ${e.message}")
                if (retriesLeft > 0) {
                    // Here the third argument 1 ties the retry to the premium-response path rather
                    // than the config path.
                    Handler(Looper.getMainLooper()).postDelayed(RetryTask(retriesLeft, delayMillis, 1), delayMillis)
                } else {
                    Log.e("iap_at_start", "FIS token retry failed. Proceeding with defaults.")
                    RemoteConfigSplashPremium.premiumResponse = ShowPremiumResponse()
                }
            }
        }
    }
}
