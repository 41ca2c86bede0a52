/*
 * Requests native ads, banners and interstitials from Google Mobile Ads, each with a fresh empty
 * AdRequest, and answers through the caller's lambdas. All native loads go through loadNativeAd,
 * and load, loadNative and loadAndPopulate forward their arguments to it unchanged. The object
 * keeps no state of its own: every call builds its own loader, view or callback, and the lambdas'
 * return values are discarded. Load failures are logged under the tag "TAG" before any failure
 * lambda runs.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Requests the app's ads from Google Mobile Ads. Each load reports once: the loaded ad, or the
 * failure.
 */
object AdLoader {

    /** A native ad for [adId]. */
    @JvmStatic
    fun loadNativeAd(context: Context, adId: String, onLoaded: (NativeAd) -> Any?, onFailed: () -> Any?) {
        // A new loader is built on every call, so each request has its own listener. A successful
        // ad arrives through forNativeAd, and the AdListener only hears about a failed load.
        com.google.android.gms.ads.AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd -> onLoaded(nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("TAG", "onAdFailedToLoad: " + adError.message)
                    onFailed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun load(context: Context, adId: String, onLoaded: (NativeAd) -> Any?, onFailed: () -> Any?) =
        loadNativeAd(context, adId, onLoaded, onFailed)

    @JvmStatic
    fun loadNative(context: Context, adId: String, onLoaded: (NativeAd) -> Any?, onFailed: () -> Any?) =
        loadNativeAd(context, adId, onLoaded, onFailed)

    @JvmStatic
    fun loadAndPopulate(context: Context, adId: String, onLoaded: (NativeAd) -> Any?, onFailed: () -> Any?) =
        loadNativeAd(context, adId, onLoaded, onFailed)

    /** A standard banner for [adId]; [callback] gets the view once it has an ad. */
    @JvmStatic
    fun loadBanner(context: Context, adId: String, callback: (AdView) -> Any?, onResponse: () -> Any?) {
        // The view is created empty and reaches callback only from onAdLoaded, so the caller
        // always receives a view that already holds an ad.
        val adView = AdView(context)
        adView.adUnitId = adId
        // The unit id and the size are both set before loadAd, which needs them.
        adView.setAdSize(AdSize.BANNER)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                callback(adView)
            }

            // onResponse is called only here, on failure; a successful load goes to callback
            // instead.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("TAG", "onAdFailedToLoad: " + adError.message)
                onResponse()
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * An interstitial for [fullscreenAdId]. [callback] gets the loaded ad, which then reports its
     * showing to [onShowedCallback] and its dismissal to [onClosedCallback]. A failed load reports
     * nothing.
     */
    @JvmStatic
    fun loadInterstitial(
        activity: Activity,
        fullscreenAdId: String,
        callback: (InterstitialAd) -> Any?,
        onClosedCallback: () -> Any?,
        onShowedCallback: () -> Any?
    ) {
        // The load is tied to the activity and returns nothing, so callback is the only way to get
        // the ad.
        InterstitialAd.load(activity, fullscreenAdId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The full-screen callback is attached before callback hands the ad over, so an ad
                // shown from inside callback already reports to onShowedCallback and
                // onClosedCallback.
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        onClosedCallback()
                    }

                    override fun onAdShowedFullScreenContent() {
                        onShowedCallback()
                    }
                }
                callback(interstitialAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("TAG", "onAdFailedToLoad: " + loadAdError.message)
            }
        })
    }
}
