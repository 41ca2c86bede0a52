/*
 * Runs the launch screen: it checks purchases through the billing client, preloads native ads,
 * requests one full-screen ad and then routes to the language, premium or main screen. Consent is
 * checked first; loadAds then starts a navigation timer and, when allowed, a full-screen ad
 * request whose success calls showSplashAd early. showSplashAd cancels the timer, shows the held
 * ad or skips it, and always ends in navigateNext, either directly or from the ad's close
 * callback. The job, destroyed and useInterstitial fields are shared between these paths and the
 * lifecycle callbacks, so the screen moves on once even when the ad arrives late or the user
 * leaves.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.splash

import app.core.ui.BaseActivity
import com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler as BillingCallback
import com.anjlab.android.iab.v3.BillingProcessor as BillingClientManager
import consent.FileIcons
import app.ads.NativeAdHolder as Preconditions
import app.core.AppPreferences
import android.annotation.SuppressLint
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySplashBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.app_language.AppLanguageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import app.activity.createIntentWithExtras
import app.activity.isNetworkAvailable
import app.activity.loadAdIfOnline
import app.activity.showMessage
import app.ads3.AdLoader
import app.dispatch2.DefinitionDispatcher
import app.splash.SplashConsentCallback
import app.ads3.AppOpenLoadCallback
import app.ads3.InterstitialLoadCallback
import app.ads3.SwitchFullScreenCallback
import ads.AppOpenAdHolder
import ads.InterstitialAdHolder
import ads.config.isPlacementEnabled

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate),
    BillingCallback {

    /**
     * Pending fallback navigation; it is cancelled by showSplashAd, onPause and any later
     * reschedule, and null means navigation has already been started by showSplashAd.
     */
    var job: Job? = null
    /**
     * Fallback wait of 10 s used whenever a full-screen ad was requested, giving the ad time to
     * load before navigateNext runs without it.
     */
    private val splashDelay = 10000L
    /**
     * Set after onDestroy so a load result that arrives late does not try to show an ad on a dead
     * activity; onResume clears it again.
     */
    var destroyed = false
    /**
     * Chooses which holder showSplashAd reads; it must be set before the request is sent, because
     * the load callback calls showSplashAd.
     */
    private var useInterstitial = false
    private var billing: BillingClientManager? = null

    override fun ActivitySplashBinding.initListeners() {
        FileIcons.logScreen("splash_screen")
        // The activity is its own billing handler, so onBillingInitialized sets the premium flag
        // that every later isPremium check reads.
        billing = BillingClientManager(this@SplashActivity, null, this@SplashActivity).also { it.initialize() }

        val prefs = d_2.a
        // With consent already recorded, ads load at once; otherwise loading waits for the
        // loadAdIfOnline callback, which stores the consent first.
        if (prefs.getBoolean("is_consent_done", false)) {
            loadAds()
        } else {
            this@SplashActivity.loadAdIfOnline(SplashConsentCallback(0, this@SplashActivity))
        }
    }

    /**
     * Preloads the splash and language native ads, then requests at most one full-screen ad and
     * always schedules navigation, 10 s after a request branch and 3 s otherwise.
     */
    fun loadAds() {
        if (isNetworkAvailable(this@SplashActivity)) {
            val prefs = d_2.a
            if (prefs.getBoolean("is_consent_done", false)) {
                val placement = AdPlacement.SPLASH_NATIVE
                // Native ads are requested only when online, consent is recorded, the placement is
                // enabled and the user is not premium.
                if (isPlacementEnabled(placement) && !AppPreferences.isPremium()) {
                    AdLoader.load(
                        this@SplashActivity,
                        AdIdManager.getDisplayAdId(placement),
                        { }, { }
                    )
                }
            }
        }
        val prefs = AppPreferences.preferences
        // The language native ad is preloaded only until a language has been chosen; navigateNext
        // later opens the language screen only if a native ad is held.
        if (!prefs.getBoolean("language", false)) {
            val placement = AdPlacement.LANGUAGE_NATIVE
            if (isPlacementEnabled(placement) && !AppPreferences.isPremium()) {
                AdLoader.load(
                    this@SplashActivity,
                    AdIdManager.getDisplayAdId(placement),
                    DefinitionDispatcher(5), { }
                )
            }
        }
        if (isNetworkAvailable(this@SplashActivity)) {
            val consentPrefs = d_2.a
            if (consentPrefs.getBoolean("is_consent_done", false) && !AppPreferences.isPremium()) {
                val placement = AdPlacement.SPLASH_APP_OPEN_AD
                // The app-open ad is used only on the first qualifying launch; after IS_FIRST_AD
                // is stored, every later launch goes to the interstitial branch.
                if (isPlacementEnabled(placement) && !prefs.getBoolean("IS_FIRST_AD", false)) {
                    val currentTime = System.currentTimeMillis()
                    // Storing this first timestamp is what later enables the daily premium check
                    // in navigateNext, which skips premium while SPLASH_PREMIUM is still 0.
                    prefs.edit { putLong("SPLASH_PREMIUM", currentTime) }
                    showMessage("Splash app open request sent")
                    prefs.edit { putBoolean("IS_FIRST_AD", true) }
                    useInterstitial = false
                    val onResult: (AppOpenAd?) -> Unit = { ad ->
                        if (ad != null && !destroyed) {
                            showSplashAd()
                        }
                    }
                    if (!AppPreferences.isPremium()) {
                        try {
                            AppOpenAd.load(
                                this@SplashActivity,
                                AdIdManager.getFullscreenAdId(placement),
                                AdRequest.Builder().build(),
                                AppOpenLoadCallback(onResult)
                            )
                        } catch (e: Exception) {
                            // load failures are ignored, the scheduled navigation still runs
                        }
                    } else {
                        onResult(null)
                    }
                } else {
                    val placement = AdPlacement.SPLASH_INT
                    if (isPlacementEnabled(placement)) {
                        showMessage("Splash int request sent")
                        useInterstitial = true
                        val onResult: (InterstitialAd?) -> Unit = { ad ->
                            if (ad != null && !destroyed) {
                                showSplashAd()
                            }
                        }
                        if (!AppPreferences.isPremium()) {
                            try {
                                InterstitialAd.load(
                                    this@SplashActivity,
                                    AdIdManager.getFullscreenAdId(placement),
                                    AdRequest.Builder().build(),
                                    InterstitialLoadCallback(onResult)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            onResult(null)
                        }
                    }
                }
                // Reached for every online, consented, non-premium launch, even when neither
                // placement was enabled and no request was sent.
                scheduleNavigation(splashDelay)
                return
            }
        }
        // no full-screen ad requested: shorter wait
        scheduleNavigation(3000L)
    }

    /**
     * Replaces job without cancelling the previous one, so callers rely on the earlier job being
     * already cancelled or finished.
     */
    fun scheduleNavigation(delayMs: Long) {
        job = lifecycleScope.launch {
            delay(delayMs)
            showSplashAd()
        }
    }

    /**
     * Cancels the fallback first so navigateNext cannot run twice, once from the timer and once
     * from the ad's close callback.
     */
    fun showSplashAd() {
        job?.cancel()
        job = null

        if (!useInterstitial) {
            val onClose: (Boolean) -> Unit = {
                navigateNext()
            }
            Log.e("ghghgh", "show")
            // No loaded ad or a premium user skips the ad and navigates at once.
            if (AppOpenAdHolder.appOpenAd == null || AppPreferences.isPremium()) {
                Log.e("ghghgh", "else")
                onClose(false)
                return
            }
            Log.e("ghghgh", "show if")
            // The close callback is attached before show so closing the ad leads to navigateNext.
            AppOpenAdHolder.appOpenAd!!.fullScreenContentCallback = SwitchFullScreenCallback(2, onClose, this)
            AppOpenAdHolder.appOpenAd?.show(this)
        } else {
            val onClose: (Boolean) -> Unit = {
                navigateNext()
            }
            Log.e("ghghgh", "show")
            if (InterstitialAdHolder.interstitialAd == null || AppPreferences.isPremium()) {
                Log.e("ghghgh", "else")
                onClose(false)
                return
            }
            Log.e("ghghgh", "show if")
            InterstitialAdHolder.interstitialAd!!.fullScreenContentCallback = SwitchFullScreenCallback(1, onClose, this)
            InterstitialAdHolder.interstitialAd?.show(this)
        }
    }

    /**
     * Route order: language screen when no language is chosen yet, then the daily premium offer,
     * then the main screen; each branch finishes this activity.
     */
    fun navigateNext() {
        Log.e("TAG", "navigate: " + RemoteConfigSplashPremium.premiumResponse.showPremium.show)
        val prefs = AppPreferences.preferences
        if (!prefs.getBoolean("language", false)) {
            // The language screen is opened only when its native ad is held; otherwise language
            // selection is skipped for this launch.
            if (Preconditions.nativeAd != null) {
                startActivity(createIntentWithExtras(AppLanguageActivity::class.java))
            } else {
                startActivity(createIntentWithExtras(MainActivity::class.java))
            }
            finish()
            return
        }
        val lastTime = prefs.getLong("SPLASH_PREMIUM", 0)
        val currentTime = System.currentTimeMillis()
        val oneDayMs = 24 * 60 * 60 * 1000L
        // the premium screen is offered at most once a day
        if (lastTime != 0L && currentTime - lastTime >= oneDayMs) {
            if (!AppPreferences.isPremium()) {
                if (RemoteConfigSplashPremium.premiumResponse.showPremium.show) {
                    // The new stamp restarts the 24-hour window only when the offer is actually
                    // shown.
                    prefs.edit { putLong("SPLASH_PREMIUM", Calendar.getInstance().getTimeInMillis()) }
                    startActivity(createIntentWithExtras(PremiumActivity::class.java, "is_splash" to true))
                    finish()
                } else {
                    startActivity(createIntentWithExtras(MainActivity::class.java))
                    finish()
                }
            } else {
                startActivity(createIntentWithExtras(MainActivity::class.java))
                finish()
            }
        } else {
            startActivity(createIntentWithExtras(MainActivity::class.java))
            finish()
        }
    }

    /**
     * Checks monthly, then yearly subscription, then the one-time product; any one of them sets
     * premium, and none clears it, so a lapsed purchase removes premium on the next launch.
     */
    override fun onBillingInitialized() {
        if (billing?.subscriptionCache?.isPurchased("monthly_sub") == true) {
            Log.e("TAG", "onBillingInitialized: monthly_sub ")
            AppPreferences.setPremium(true)
        } else if (billing?.subscriptionCache?.isPurchased("yearly_sub") == true) {
            Log.e("TAG", "onBillingInitialized:  yearly_sub ")
            AppPreferences.setPremium(true)
        } else if (billing?.productCache?.isPurchased("onetime_payment") == true) {
            Log.e("TAG", "onBillingInitialized: onetime_payment ")

            AppPreferences.setPremium(true)
        } else {
            Log.e("TAG", "onBillingInitialized: nothing ")
            AppPreferences.setPremium(false)
        }
    }

    override fun onProductPurchased(productId: String) {
    }

    override fun onBillingError(error: Throwable?) {
        error?.printStackTrace()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while in the background so navigation does not happen out of view;
        // onResume restarts it.
        job?.cancel()
    }

    override fun onDestroy() {
        billing?.release()
        super.onDestroy()
        // Set after super.onDestroy; load results checked after this point are ignored.
        destroyed = true
    }

    /**
     * On return an already held ad is shown at once, or a cancelled countdown restarts with the
     * full 10 s; a null job, after showSplashAd has run, starts nothing.
     */
    override fun onResume() {
        super.onResume()
        destroyed = false
        if (AppOpenAdHolder.appOpenAd != null) {
            showSplashAd()
        } else if (InterstitialAdHolder.interstitialAd != null) {
            showSplashAd()
        } else if (job?.isCancelled == true) {
            scheduleNavigation(splashDelay)
        }
    }
}
