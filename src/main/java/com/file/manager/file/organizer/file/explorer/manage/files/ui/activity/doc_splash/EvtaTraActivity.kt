/*
 * Handles a document opened from another app's intent and shows a splash screen before opening it
 * in DocumentViewerActivity. initListeners stores the intent and starts startAdFlow, which checks
 * storage access, may preload a native ad and an interstitial, starts a timer and resolves the
 * file path. When the timer fires, openDocumentViewer either shows a loaded interstitial or starts
 * the viewer and finishes. The interstitial's close callback clears the ad and calls
 * openDocumentViewer again, so the second call navigates. The waitJob timer is shared state: it is
 * cancelled when the ad is shown, when the viewer opens and in onPause, and onResume restarts it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.doc_splash

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.google.android.gms.ads.interstitial.InterstitialAd
import ads.config.isPlacementEnabled
import app.ads3.AdLoader
import app.activity.hasStorageAccess
import app.activity.isNetworkAvailable
import app.activity.loadAdIfOnline
import app.activity.resolveFilePath
import app.activity.showMessage
import app.core.ui.BaseActivity
import app.evtatra.EvtaTraAction
import app.databinding.ConstraintWithItemBinding as ActivityEvtaTraBinding
import app.core.AppPreferences
import consent.AnalyticsTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class EvtaTraActivity : BaseActivity<ActivityEvtaTraBinding>(EvtaTraActivityBindingInflater) {


    /**
     * Wait used when an interstitial is requested, and on every restart from onResume; the plain
     * path waits 2000 ms instead.
     */
    private val splashDelayMillis = 8000L
    /**
     * onResume restarts a cancelled timer; openDocumentViewer sets this to null, so a screen that
     * already moved on never restarts it.
     */
    private var waitJob: Job? = null
    private var isPaused = false

    /**
     * Set by the interstitial load callback; while non-null, openDocumentViewer shows the ad
     * instead of navigating.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Filled asynchronously by resolveFilePath; the viewer gets whatever value this holds when
     * openDocumentViewer runs.
     */
    var filePath = ""

    /**
     * Set only when the launching intent carries data; both launchers resume the flow only when it
     * is set.
     */
    private var pendingIntent: Intent? = null
    /**
     * The result code is ignored: access is checked again directly, and the flow resumes only if
     * it is now granted.
     */
    @JvmField val permissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        if (hasStorageAccess(activity = this@EvtaTraActivity)) {
            if (pendingIntent != null) {
                startAdFlow()
            }
        }
    }

    /**
     * The granted flag is ignored here too; hasStorageAccess decides whether startAdFlow runs
     * again.
     */
    @JvmField val settingsLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { _ ->
        if (hasStorageAccess(activity = this@EvtaTraActivity)) {
            if (pendingIntent != null) {
                startAdFlow()
            }
        }
    }


    override fun ActivityEvtaTraBinding.initListeners() { with(this@EvtaTraActivity) {

        // Without intent data nothing is started, and the screen stays on the splash.
        if (intent!= null && intent.data != null) {
            pendingIntent = intent
            // Consent already given: continue straight to the ad flow
            if (d_2.a.getBoolean("is_consent_done", false)) {
                startAdFlow()
                // Returning skips loadAdIfOnline, so startAdFlow does not run twice.
                return
            }
            // Consent not given yet: gather it first
            loadAdIfOnline(this) { canLoad ->
                if (canLoad) {
                    startAdFlow()
                } else {
                    // This skips startAdFlow, so the path has not been resolved and no ad is
                    // loaded.
                    openDocumentViewer()
                }
            }
        }
    }}

    fun startAdFlow() {
        // Stops here until access is granted; the launchers call startAdFlow again after the
        // permission screens return.
        if (!hasStorageAccess(activity = this@EvtaTraActivity)) {
            PermissionSheet.newInstance(EvtaTraAction(this, 0)).show(supportFragmentManager, "")
            return
        }
        if (isNetworkAvailable(this) && d_2.a.getBoolean("is_consent_done", false)) {
            if (isPlacementEnabled(AdPlacement.SPLASH_NATIVE) && !AppPreferences.isPremium()) {
                val nativeAdId = AdIdManager.getDisplayAdId(AdPlacement.SPLASH_NATIVE)
                // The native ad is only preloaded; both callbacks are empty, and nothing here
                // shows it.
                AdLoader.loadNative(this, nativeAdId, { _ -> }, { })
            }
        }
        // onShowedCallback cancels the timer so that it cannot navigate while the ad is on screen;
        // onClosedCallback clears the ad first so that openDocumentViewer opens the viewer instead
        // of showing the ad again.
        if (isNetworkAvailable(this) && d_2.a.getBoolean("is_consent_done", false) && isPlacementEnabled(AdPlacement.INTENT_SPLASH_INT)) {
            AdLoader.loadInterstitial(
                activity = this,
                fullscreenAdId = AdIdManager.getFullscreenAdId(AdPlacement.INTENT_SPLASH_INT),
                callback = { ad -> interstitialAd = ad },
                onClosedCallback = {
                    interstitialAd = null
                    openDocumentViewer()
                },
                onShowedCallback = {
                    waitJob?.cancel()
                    waitJob = null
                }
            )
            showMessage("Splash int request sent")
            AnalyticsTracker.logSplashRequest(this)
            // Gives the interstitial up to 8000 ms to load; if it has loaded when the timer fires,
            // openDocumentViewer shows it.
            waitThenProceed(splashDelayMillis)
        } else {
            // No interstitial was requested, so the viewer opens after 2000 ms.
            waitThenProceed(2000)
        }
        // Runs after the timer has started; a null path is stored as "".
        pendingIntent?.let {
            resolveFilePath(this, it.data!!) { path ->
                filePath = path ?: ""

            }
        }
    }

    fun openDocumentViewer() {
        // Cancelling first stops a pending timer from calling this method a second time.
        waitJob?.cancel()
        waitJob = null

        if (interstitialAd != null) {
            // Navigation waits for the ad's close callback, which clears the ad and calls this
            // method again.
            interstitialAd?.show(this)
        } else {
            // No interstitial ready: open the document viewer directly
            val i = Intent(this, DocumentViewerActivity::class.java).apply {
                putExtra("path", filePath)
                putExtra("isFromSplash", true)
            }
            startActivity(i)
            // Finishing removes the splash from the back stack, so back from the viewer does not
            // return here.
            finish()
        }
    }

    private fun waitThenProceed(delayMs: Long) {
        // Launched in lifecycleScope, so the delay is also cancelled when the activity is
        // destroyed.
        waitJob = lifecycleScope.launch {
            delay(delayMs)
            openDocumentViewer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isPaused = true
    }

    override fun onPause() {
        // Stops the timer while the screen is hidden; onResume decides whether to restart it.
        super.onPause(); isPaused = true; waitJob?.cancel()
    }

    override fun onResume() {
        super.onResume(); isPaused = false

        // An ad that loaded while the screen was paused is shown at once; otherwise a cancelled
        // timer restarts with the full 8000 ms, so a 2000 ms wait that was paused after 1000 ms
        // resumes as an 8000 ms wait.
        if (interstitialAd != null) {
            openDocumentViewer()
        } else if (waitJob?.isCancelled == true) {
            waitThenProceed(splashDelayMillis)
        }
    }

}
