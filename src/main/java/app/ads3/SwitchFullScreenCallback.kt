/*
 * Reacts to the show lifecycle of an interstitial or app open ad, with mode picking which stored
 * ad to clear and how target and extra are cast. Each mode clears its stored ad on show, on
 * dismissal and on failure; only mode 0 also resets ActivityHelper.adPending. The continuation is
 * called with true. For mode 1 and the other modes that happens on dismissal. In mode 0 it happens
 * on show for MainActivity or SettingActivity, and on dismissal for any other activity. A target
 * or extra of the wrong type for the mode throws ClassCastException at its first cast.
 */
package app.ads3

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.setting.SettingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.splash.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.activity.showMessage
import helper.ActivityHelper
import kotlin.Function1 as Callback
import app.splash.SplashRequestCallback
import ads.AppOpenAdHolder
import ads.InterstitialAdHolder

/**
 * Handles three ad kinds. Mode 0 is an interstitial tracked in ActivityHelper, with target a
 * FragmentActivity and extra a Callback. Mode 1 is an interstitial in InterstitialAdHolder. Any
 * other mode is the app open ad in AppOpenAdHolder. In both of those, target is a
 * (Boolean) -> Unit and extra a SplashActivity.
 */
class SwitchFullScreenCallback(
    private val mode: Int,
    private val target: Any,
    private val extra: Any
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {

        when (mode) {

            0 -> {

                super.onAdDismissedFullScreenContent()

                ActivityHelper.interstitialAd = null

                ActivityHelper.adPending = false

                Log.d("TAG", "onAdDismissedFullScreenContent: ")

                (target as FragmentActivity).apply {

                    // MainActivity and SettingActivity already received the callback in
                    // onAdShowedFullScreenContent; for any other activity, this is its only call.
                    if (this !is MainActivity && this !is SettingActivity) {

                        (extra as Callback<Any?, Any?>).invoke(true)
                    }

                    // This runs for every activity type, after the callback call if there is one.
                    ActivityHelper.afterAdDismissed(this)
                }
            }

            // Mode 1 and the other modes leave ActivityHelper.adPending untouched and pass true to
            // target.
            1 -> {

                super.onAdDismissedFullScreenContent()

                Log.e("ghghgh", "onAdDismissedFullScreenContent")

                InterstitialAdHolder.interstitialAd = null

                Log.e("TAG", "onAdDismissedFullScreenContent: ")

                (target as (Boolean) -> Unit)(true)
            }

            else -> {

                super.onAdDismissedFullScreenContent()

                Log.e("ghghgh", "onAdDismissedFullScreenContent")

                AppOpenAdHolder.appOpenAd = null

                Log.e("TAG", "onAdDismissedFullScreenContent: ")

                (target as (Boolean) -> Unit)(true)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        when (mode) {

            // No branch calls target or extra here; a failed show ends with only the stored ad
            // cleared.
            0 -> {

                super.onAdFailedToShowFullScreenContent(adError)

                ActivityHelper.adPending = false

                ActivityHelper.interstitialAd = null
            }

            1 -> {

                super.onAdFailedToShowFullScreenContent(adError)

                Log.e("ghghgh", "onAdFailedToShowFullScreenContent")

                InterstitialAdHolder.interstitialAd = null
            }

            else -> {

                super.onAdFailedToShowFullScreenContent(adError)

                Log.e("ghghgh", "onAdFailedToShowFullScreenContent")

                AppOpenAdHolder.appOpenAd = null
            }
        }
    }

    override fun onAdShowedFullScreenContent() {

        when (mode) {

            0 -> {

                super.onAdShowedFullScreenContent()

                ActivityHelper.interstitialAd = null

                ActivityHelper.adPending = false

                (target as FragmentActivity).apply {

                    showMessage("Category int showed")

                    // For these two activities the callback comes as soon as the ad appears,
                    // before dismissal.
                    if (this is MainActivity || this is SettingActivity) {

                        (extra as Callback<Any?, Any?>).invoke(true)
                    }
                }
            }

            1 -> {

                super.onAdShowedFullScreenContent()

                Log.e("ghghgh", "onAdShowedFullScreenContent")

                // The SplashActivity in extra only shows a message here; the continuation in
                // target waits for dismissal.
                InterstitialAdHolder.interstitialAd = null

                (extra as SplashActivity).showMessage("Category int showed")
            }

            else -> {

                super.onAdShowedFullScreenContent()

                Log.e("ghghgh", "onAdShowedFullScreenContent")

                AppOpenAdHolder.appOpenAd = null

                (extra as SplashActivity).showMessage("Category int showed")
            }
        }
    }
}
