/*
 * Receives the result of an app open ad load: a loaded ad goes into AppOpenAdHolder and then to
 * the callback, and a failed load is logged and clears the holder without calling back.
 */
package app.ads3

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.splash.SplashRequestCallback
import ads.AppOpenAdHolder

class AppOpenLoadCallback(
    private val callback: (AppOpenAd?) -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {

        super.onAdFailedToLoad(error)

        Log.d("TAG", "onAdFailedToLoad: " + error.message)

        AppOpenAdHolder.appOpenAd = null
    }
    override fun onAdLoaded(p0: AppOpenAd) {

        super.onAdLoaded(p0)

        // The ad is stored before the callback runs, so the callback already finds it in the
        // holder.
        AppOpenAdHolder.appOpenAd = p0

        callback(p0)
    }
}
