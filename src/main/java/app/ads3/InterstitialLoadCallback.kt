/*
 * Receives the result of an interstitial ad load: a loaded ad is stored in InterstitialAdHolder
 * before the callback gets it, while a failed load is logged, clears the holder and does not call
 * the callback.
 */
package app.ads3

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.splash.SplashRequestCallback
import ads.InterstitialAdHolder

class InterstitialLoadCallback(
    private val callback: (InterstitialAd?) -> Unit
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {

        super.onAdFailedToLoad(adError)

        Log.d("TAG", "onAdFailedToLoad: " + adError.message)

        InterstitialAdHolder.interstitialAd = null
    }

    override fun onAdLoaded(p0: InterstitialAd) {

        super.onAdLoaded(p0)

        InterstitialAdHolder.interstitialAd = p0

        callback(p0)
    }
}
