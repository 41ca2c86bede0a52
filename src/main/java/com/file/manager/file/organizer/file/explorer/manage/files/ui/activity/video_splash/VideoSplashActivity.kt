/*
 * Splash screen for a launch that carries a data URI. Once storage access is granted, it may
 * request a native ad and an interstitial ad, waits a fixed time, then opens VideoPlayerActivity
 * with the path resolved from that URI. initListeners keeps the intent and either starts the ad
 * flow or calls loadAdIfOnline with SplashConsentCallback first. One coroutine job, splashJob,
 * carries the wait: onPause cancels it, onResume restarts it, and openPlayer cancels it before
 * leaving. A non-null interstitialAd makes openPlayer show the ad instead of the player.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.activity.hasStorageAccess
import app.activity.isNetworkAvailable
import app.activity.loadAdIfOnline
import app.activity.resolveFilePath
import app.activity.showMessage
import app.ads3.AdLoader
import app.core.ui.BaseActivity
import actions.StartupFactory as WrappedScreenViewFactory
import app.splash.SplashConsentCallback
import app.core.AppPreferences
import app.splash2.SplashAdListener
import app.splash2.VideoSplashTask as SplashGrantListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVideoSplashBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.google.android.gms.ads.interstitial.InterstitialAd
import consent.AnalyticsTracker
import ads.config.isPlacementEnabled
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

@SuppressLint("CustomSplashScreen")
class VideoSplashActivity : BaseActivity<ActivityVideoSplashBinding>(ActivityVideoSplashBinding::inflate) {

    var splashJob: Job? = null
    var isActivityDestroyed = false
    @JvmField var interstitialAd: InterstitialAd? = null
    var pendingIntent: Intent? = null
    /**
     * This wait is used after an interstitial request is sent. Other paths wait 2000 ms, and a
     * wait restarted in onResume always uses this value.
     */
    val splashDelay = 8000L
    var path = ""

    /**
     * Both launchers ignore their result and rerun startAdFlow. That rechecks storage access and
     * shows the permission sheet again if access is still missing.
     */
    @JvmField val permissionLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { _ ->

        startAdFlow()

    }

    @JvmField val intentLauncher = registerForActivityResult(
        RequestPermission()
    ) { _ ->

        startAdFlow()

    }


    fun startAdFlow() {

        // Without storage access the flow stops after showing the sheet, and no ad is requested
        // and no wait is started.
        if (!hasStorageAccess(this)) {
            val fragment = PermissionSheet.newInstance(
                SplashGrantListener(
                    this,
                    0
                )
            )

            fragment.show(supportFragmentManager, "")
            return
        }

        // The native ad is requested only when the device is online, "is_consent_done" reads true,
        // the splash native placement is enabled and the user is not premium.
        if (isNetworkAvailable(this) && com.bumptech.glide.d_2.a.getBoolean("is_consent_done", false)) {
            if (isPlacementEnabled(AdPlacement.SPLASH_NATIVE) && !AppPreferences.isPremium()) {
                AdLoader.loadNativeAd(
                    this,
                    AdIdManager.getDisplayAdId(AdPlacement.SPLASH_NATIVE),
                    SplashAdListener(
                        this,
                        0
                    ),
                    WrappedScreenViewFactory(
                        26
                    ),
                )
            }
        }

        // Exactly one wait is started below: 8000 ms when the interstitial request goes out, and
        // 2000 ms otherwise, for example when offline.
        if (isNetworkAvailable(this)) {
            if (com.bumptech.glide.d_2.a.getBoolean("is_consent_done", false)) {

                if (isPlacementEnabled(AdPlacement.INTENT_SPLASH_INT)) {

                    AdLoader.loadInterstitial(
                        this,
                        AdIdManager.getFullscreenAdId(AdPlacement.INTENT_SPLASH_INT),
                        SplashAdListener(
                            this,
                            1
                        ),
                        SplashGrantListener(
                            this,
                            1
                        ),
                        SplashGrantListener(
                            this,
                            2
                        ),
                    )

                    AnalyticsTracker.logSplashRequest(this)

                    this.showMessage("Splash int request sent")
                    waitForAWhile(splashDelay)
                } else {
                    waitForAWhile(2000)
                }
            } else {
                waitForAWhile(2000)
            }
        } else {
            waitForAWhile(2000)
        }

        // The wait above is launched, not awaited, so path resolution begins right after it is
        // scheduled. intent.data is non-null here because pendingIntent is only set for an intent
        // with data. A null or empty result sets path to an empty string.
        pendingIntent?.let { intent ->
            resolveFilePath(this, intent.data!!) { resolved ->
                if (!resolved.isNullOrEmpty()) {
                    path = resolved
                } else {
                    path = ""
                }
            }
        }

    }

    fun openPlayer() {
        // Clearing the job stops onResume from restarting the wait after this has run, since a
        // null job never reports isCancelled.
        splashJob?.cancel()
        splashJob = null
        // With an ad loaded, only the ad is shown, and the method returns without starting the
        // player or finishing.
        interstitialAd?.let {
            it.show(this)
            return
        }
        val intent = Intent(this, VideoPlayerActivity::class.java)
        intent.putExtra("path", path)
        intent.putExtra("isFromSplash", true)
        startActivity(intent)
        finish()
    }

    fun waitForAWhile(time: Long) {

        // The delay runs in lifecycleScope, so it ends with the activity's lifecycle as well as
        // when onPause cancels it.
        splashJob = lifecycleScope.launch {

            delay(time)

            openPlayer()
        }
    }

    /**
     * Shows the loaded native ad in the splash layout's ad holder; each asset view is hidden when
     * the ad lacks that asset.
     */
    fun swapNativeAds(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
        val holder = binding.holder
        com.bumptech.glide.d_2.e(holder.root)
        val adView = holder.adView
        // Asset views are registered on the ad view before setNativeAd, so the ad binds to them.
        adView.headlineView = holder.headline
        adView.bodyView = holder.body
        adView.callToActionView = holder.callToAction
        adView.mediaView = holder.media
        if (nativeAd.headline != null) {
            com.bumptech.glide.d_2.e(holder.headline)
            holder.headline.text = nativeAd.headline
        } else {
            com.bumptech.glide.d_2.d(holder.headline)
        }
        if (nativeAd.body != null) {
            com.bumptech.glide.d_2.e(holder.body)
            holder.body.text = nativeAd.body
        } else {
            com.bumptech.glide.d_2.d(holder.body)
        }
        if (nativeAd.callToAction != null) {
            com.bumptech.glide.d_2.e(holder.callToAction)
            holder.callToAction.text = nativeAd.callToAction
        } else {
            com.bumptech.glide.d_2.d(holder.callToAction)
        }
        adView.setNativeAd(nativeAd)
    }

    override fun onDestroy() {
        super.onDestroy()
        isActivityDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        splashJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isActivityDestroyed = false
        // A loaded interstitial is shown as soon as the screen resumes. Otherwise a cancelled wait
        // restarts with the full 8000 ms, so a 2000 ms wait paused after 1500 ms still waits 8000
        // ms more.
        if (interstitialAd != null) {
            openPlayer()
        } else if (splashJob?.isCancelled == true) {
            // The wait was cancelled in onPause; start it again.
            waitForAWhile(splashDelay)
        }
    }

    override fun ActivityVideoSplashBinding.initListeners() { with(this@VideoSplashActivity) {

        // Nothing is started when the intent has no data URI.
        if (intent != null && intent.data != null) {

            pendingIntent = intent

            // With "is_consent_done" already true, the ad flow starts at once. Otherwise
            // loadAdIfOnline runs with SplashConsentCallback.
            if (com.bumptech.glide.d_2.a.getBoolean("is_consent_done", false)) {
                startAdFlow()
            } else {

                loadAdIfOnline(
                    this,
                    SplashConsentCallback(
                        1,
                        this
                    )
                )
            }
        }

    }}


}
