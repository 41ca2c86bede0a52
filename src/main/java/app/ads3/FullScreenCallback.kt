/*
 * Reacts to the show lifecycle of a full screen interstitial, with mode choosing which shared
 * state it resets: 0 resets the ad and pending flag in ActivityHelper, and any other value resets
 * those in AnalyticsTracker. Showing or failing to show clears the stored ad and the pending flag.
 * Only dismissal calls the callback, always with true. In mode 0 the activity is then passed to
 * ActivityHelper.afterAdDismissed.
 */
package app.ads3

import consent.AnalyticsTracker
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.activity.showMessage
import helper.ActivityHelper
import kotlin.Function1 as Callback
import android.app.Activity as ActivityRef

class FullScreenCallback(
    private val callback: Callback<Any?, Any?>,
    private val activity: ActivityRef,
    private val mode: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {

        when (mode) {

            0 -> {

                super.onAdDismissedFullScreenContent()

                ActivityHelper.interstitialAd = null

                ActivityHelper.adPending = false

                Log.d("TAG", "onAdDismissedFullScreenContent: ")

                // The stored ad is already null when the callback runs, and afterAdDismissed is
                // called only after the callback returns.
                callback.invoke(true)

                ActivityHelper.afterAdDismissed(activity)
            }

            else -> {

                super.onAdDismissedFullScreenContent()

                AnalyticsTracker.interstitialAd = null

                AnalyticsTracker.adPending = false

                Log.d("TAG", "onAdDismissedFullScreenContent: ")

                callback.invoke(true)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        when (mode) {

            // A failed show clears the same state as a dismissal but never calls the callback.
            0 -> {

                super.onAdFailedToShowFullScreenContent(adError)

                ActivityHelper.adPending = false

                ActivityHelper.interstitialAd = null
            }

            else -> {

                super.onAdFailedToShowFullScreenContent(adError)

                AnalyticsTracker.adPending = false

                AnalyticsTracker.interstitialAd = null
            }
        }
    }

    override fun onAdShowedFullScreenContent() {

        when (mode) {

            0 -> {

                super.onAdShowedFullScreenContent()

                // The ad and flag are cleared as soon as the ad appears, so by dismissal they are
                // already reset; the dismissal branch clears them again.
                ActivityHelper.interstitialAd = null

                ActivityHelper.adPending = false

                activity.showMessage("Category int showed")
            }

            else -> {

                super.onAdShowedFullScreenContent()

                AnalyticsTracker.interstitialAd = null

                AnalyticsTracker.adPending = false

                activity.showMessage("Intent back int showed")
            }
        }
    }
}
