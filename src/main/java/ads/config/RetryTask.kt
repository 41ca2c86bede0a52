/*
 * A Runnable scheduled after a failed config fetch. Each run passes retriesLeft minus one and the
 * unchanged delay to the fetch. For example, a task built with 3 calls the fetch with 2.
 */
package ads.config

import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium

/**
 * Runs a failed start-up config fetch again, with one retry fewer: mode 0 the ad config
 * (fetchInstallationToken), any other mode the premium config (RemoteConfigSplashPremium).
 */
class RetryTask(
    val retriesLeft: Int,
    val delayMillis: Long,
    val mode: Int,
) : Runnable {

    override fun run() {
        if (mode == 0) {
            fetchInstallationToken(retriesLeft - 1, delayMillis)
        } else {
            RemoteConfigSplashPremium.fetchConfig(retriesLeft - 1, delayMillis)
        }
    }
}
