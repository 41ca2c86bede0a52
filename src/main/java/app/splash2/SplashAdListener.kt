/*
 * Receives the result of a splash ad load and applies it to VideoSplashActivity. Mode 0 casts the
 * value to NativeAd and swaps it in through runIfAlive. Any other mode stores the InterstitialAd,
 * which may be null, cancels the pending splash job and opens the player.
 */
package app.splash2

import app.activity.runIfAlive
import app.activity.showMessage
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

// mode 0 receives a loaded NativeAd, any other mode an InterstitialAd
class SplashAdListener(
    private val activity: VideoSplashActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(ad: Any?) {
        when (mode) {
            0 -> {
                val nativeAd = ad as NativeAd
                runIfAlive(activity) { activity.swapNativeAds(nativeAd) }
            }

            else -> {
                val interstitialAd = ad as InterstitialAd?
                activity.showMessage("Splash int request received")
                // Skipped entirely once the activity is destroyed, so no state is stored on a
                // finished screen.
                if (!activity.isActivityDestroyed) {
                    activity.interstitialAd = interstitialAd
                    // splashJob is cancelled and set to null before openPlayer runs, so later
                    // reads of splashJob see no job.
                    activity.splashJob?.cancel()
                    activity.splashJob = null
                    activity.openPlayer()
                }
            }
        }
    }
}
