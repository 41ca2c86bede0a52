/*
 * Routes splash-screen ad request results by an integer type. Types 0 and 1 go straight on to the
 * next screen, and 2 hands a native ad to a LambdaDispatcher that runs only while the activity is
 * alive. Any other type cancels the pending job and shows the splash ad, unless the activity is
 * destroyed.
 */
package app.splash

import kotlin.Function1
import app.activity.runIfAlive
import app.activity.showMessage
import app.dispatch.LambdaDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.splash.SplashActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.Unit

class SplashRequestCallback(private val activity: SplashActivity, private val type: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(type) {
            0 -> {
                // The Boolean is only type-checked; navigation happens whatever its value.
                p1 as Boolean
                activity.navigateNext()
            }
            1 -> {
                p1 as Boolean
                activity.navigateNext()
            }
            2 -> {
                val ad = p1 as NativeAd
                runIfAlive(activity, LambdaDispatcher(activity, ad, 7, false))
            }
            3 -> {
                p1 as AppOpenAd
                activity.showMessage("Splash app open request received")
                if(!activity.destroyed) {
                    // The pending job is cancelled and cleared before the ad is shown; a destroyed
                    // activity gets neither step.
                    activity.job?.cancel(null)
                    activity.job = null
                    activity.showSplashAd()
                }
            }
            else -> {
                p1 as InterstitialAd
                activity.showMessage("Splash int request received")
                if(!activity.destroyed) {
                    activity.job?.cancel(null)
                    activity.job = null
                    activity.showSplashAd()
                }
            }
        }
        return Unit
    }
}
