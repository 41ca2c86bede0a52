/*
 * Receives a loaded splash ad. For kind 0 it is a NativeAd, handed through runIfAlive to
 * SplashTaskFunction kind 0, which fills the ad layout. Otherwise it is an InterstitialAd, which
 * is stored on the activity while it is not destroyed, before the splash flow moves on.
 */
package app.splash.actions

import app.activity.runIfAlive
import app.activity.showMessage
import kotlin.Function1 as Callback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash.PDFSplashActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

class SplashAdCallback(
    private val activity: PDFSplashActivity,
    private val kind: Int,          // 0 => native ad loaded, else => interstitial ad loaded
) : Callback<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val r = p1 as NativeAd
                runIfAlive(activity, SplashTaskFunction(0, activity, r))
                return Unit
            }
            else -> {
                val r = p1 as InterstitialAd
                activity.showMessage("Splash int request received")
                // Ignore the ad if the timeout already fired.
                if (!activity.isDestroyed) {
                    activity.interstitialAd = r
                    // Cancelling waitJob and setting it to null ends the pending wait before
                    // showAdOrOpenViewer runs with the stored ad.
                    activity.waitJob?.cancel(null)
                    activity.waitJob = null
                    activity.showAdOrOpenViewer()
                }
                return Unit
            }
        }
    }
}
