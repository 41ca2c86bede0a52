/*
 * Splash screen for a PDF opened through an intent that carries a data URI. It gates on the
 * consent flag and storage access, then requests a native ad and an interstitial ad and resolves
 * the file path from the intent. A timer in waitJob ends the splash: 8 s when an interstitial was
 * requested, 2 s otherwise. When the timer ends, showAdOrOpenViewer shows the loaded interstitial
 * or opens PDFViewerActivity with filePath. interstitialAd, filePath and waitJob are shared with
 * the callbacks and lifecycle methods. onPause stops the timer and onResume restarts it or shows
 * an ad that has already loaded.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash

import actions.StartupFactory
import ads.config.isPlacementEnabled
import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestPermissionContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.activity.hasStorageAccess
import app.activity.isNetworkAvailable
import app.activity.loadAdIfOnline
import app.activity.resolveFilePath
import app.activity.showMessage
import app.ads3.AdLoader
import app.core.ui.BaseActivity
import app.media.callbacks.MultiActionLambda
import app.core.AppPreferences
import app.splash.SplashConsentCallback
import app.splash.actions.SplashAdCallback
import app.splash.actions.SplashFlowCallback
import app.splash.actions.SplashPermissionCallback
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPdfSplashBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.google.android.gms.ads.interstitial.InterstitialAd
import consent.AnalyticsTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class PDFSplashActivity : BaseActivity<ActivityPdfSplashBinding>(ActivityPdfSplashBinding::inflate) {

    companion object {
        private const val defaultState = 0
    }

    /**
     * When set, showAdOrOpenViewer and onResume show this ad instead of opening the viewer.
     */
    var interstitialAd: InterstitialAd? = null
    private var isDestroyed = false
    private var launchIntent: Intent? = null
    /**
     * Set to null once the splash ends, so onResume does not restart it after that.
     */
    var waitJob: Job? = null
    private val splashDelay: Long = 8000
    var filePath = ""
    /**
     * Both launchers are registered when the activity is constructed, as the Activity Result API
     * requires registration before the activity starts.
     */
    val permissionLauncher = registerForActivityResult(StartActivityContract(), SplashPermissionCallback(this, 0))
    val settingsLauncher = registerForActivityResult(RequestPermissionContract(), SplashPermissionCallback(this, 1))


    override fun ActivityPdfSplashBinding.initListeners() {
        // Without a data URI there is nothing to open, so the flow never starts. launchIntent is
        // only set past this check, which keeps intent.data non-null later.
        if (intent == null || intent.data == null) return
        launchIntent = intent

        if (d_2.a.getBoolean("is_consent_done", false)) {
            startSplashFlow()
        } else {
            loadAdIfOnline(SplashConsentCallback(7, this@PDFSplashActivity))
        }
    }

    /**
     * Asks for storage access if missing, otherwise requests the native and interstitial
     * splash ads from their respective ad ids and resolves the path of the opened file.
     */
    fun startSplashFlow() {
        // Missing storage access shows the permission sheet and skips the rest of the flow.
        if (!hasStorageAccess(this)) {
            PermissionSheet.newInstance(SplashFlowCallback(this, 0)).show(supportFragmentManager, "")
            return
        }
        // The native ad also needs the user not to be premium, a check the interstitial request
        // below does not make.
        if (isNetworkAvailable(this)
            && d_2.a.getBoolean("is_consent_done", false)
            && isPlacementEnabled(AdPlacement.SPLASH_NATIVE)
            && !AppPreferences.isPremium()
        ) {
            // Load the native display ad
            AdLoader.loadNativeAd(
                context = this,
                adId = AdIdManager.getDisplayAdId(AdPlacement.SPLASH_NATIVE),
                onLoaded = SplashAdCallback(this, 0),
                onFailed = StartupFactory(26)
            )
        }
        if (isNetworkAvailable(this)
            && d_2.a.getBoolean("is_consent_done", false)
            && isPlacementEnabled(AdPlacement.INTENT_SPLASH_INT)
        ) {
            AdLoader.loadInterstitial(
                activity = this,
                fullscreenAdId = AdIdManager.getFullscreenAdId(AdPlacement.INTENT_SPLASH_INT),
                callback = SplashAdCallback(this, 1),
                onClosedCallback = SplashFlowCallback(this, 1),
                onShowedCallback = SplashFlowCallback(this, 2),
            )
            AnalyticsTracker.logSplashRequest(this)
            this.showMessage("Splash int request sent")
            // The longer wait gives the interstitial time to load before the timer calls
            // showAdOrOpenViewer.
            waitForAWhile(splashDelay)
        } else {
            waitForAWhile(2000L)
        }
        // Path resolution starts after the timer, so it runs during the wait.
        launchIntent?.let { intent ->
            resolveFilePath(this, intent.data!!, MultiActionLambda(6, this))
        }

    }


    /**
     * Cancels the pending wait, then shows the interstitial ad if it has loaded,
     * otherwise opens the PDF viewer and closes the splash screen.
     */
    fun showAdOrOpenViewer() {
        // Clearing the job stops a pending timer from calling this again and keeps onResume from
        // restarting it.
        waitJob?.cancel()
        waitJob = null
        if (interstitialAd != null) {
            // In this branch the activity neither opens the viewer nor finishes.
            interstitialAd?.show(this)
        } else {
            val viewerIntent = Intent(this, PDFViewerActivity::class.java)
            viewerIntent.putExtra("path", filePath)
            viewerIntent.putExtra("isFromSplash", true)
            startActivity(viewerIntent)
            finish()
        }
    }

    private fun waitForAWhile(milliSecond: Long) {
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed.
        waitJob = lifecycleScope.launch {
            delay(milliSecond)
            showAdOrOpenViewer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown so the splash does not end while the activity is in the background.
        waitJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isDestroyed = false
        // An ad that loaded while paused is shown on return. A cancelled countdown restarts at the
        // full 8 s, so a pause 5 s into the wait means 8 more seconds, even if the flow first
        // chose 2 s.
        if (interstitialAd != null) {
            showAdOrOpenViewer()
        } else if (waitJob?.isCancelled == true) {
            waitForAWhile(splashDelay)
        }
    }

}
