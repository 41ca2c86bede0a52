/*
 * Opens an audio file that arrives as the launching intent's data URI, after checking storage
 * access and consent, and can put splash ads in front of the player. initListeners starts the
 * flow. showSplashAds checks access, sends ad requests, starts a timed wait and resolves the file
 * path. openPlayer ends the flow by showing a loaded interstitial or by starting
 * SimplePlayerActivity. The wait job, the loaded ad and the resolved path are shared fields that
 * openPlayer, onPause and onResume all read.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio_splash

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.core.AppPreferences.Companion.preferences as sharedPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityAudioSplashBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.permission.PermissionSheet
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.activity.hasStorageAccess
import app.activity.hasWriteStoragePermission
import app.activity.launchAllFilesAccessSettings
import app.activity.openAppSettings
import app.activity.requestStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isApiLevelAtLeast
import app.activity.isNetworkAvailable
import app.activity.resolveFilePath
import helpers.findAudioByPath
import app.activity.showMessage
import app.activity.loadAdIfOnline as requestConsent
import app.ads3.AdLoader
import app.core.ui.BaseActivity
import app.core.AppPreferences
import app.ui.helpers.ToastUtils
import ads.config.isPlacementEnabled
import consent.AnalyticsTracker.logSplashRequest
import ui.viewmodel.CopyMoveViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

@SuppressLint("CustomSplashScreen")
class AudioSplashActivity : BaseActivity<ActivityAudioSplashBinding>(ActivityAudioSplashBinding::inflate) {

    private val viewModel: CopyMoveViewModel by viewModel()

    companion object {
        // The 8000 ms wait is used only when the splash interstitial was requested; every other
        // path waits 2000 ms.
        private const val SPLASH_DELAY_MS = 8000L
    }
    private val splashDelay = SPLASH_DELAY_MS

    /**
     * The loader's success callback sets this; while it is non-null, openPlayer shows the ad
     * instead of navigating.
     */
    private var interstitialAd: InterstitialAd? = null
    private var isDestroyed = false
    /**
     * This is the pending delay coroutine; openPlayer cancels it so the timer cannot open the
     * player a second time.
     */
    private var launchInterstitial: Job? = null


    /**
     * resolveFilePath fills this asynchronously, and a null result is stored as an empty string.
     */
    var audioPath = ""
    private var launchIntent: Intent? = null

    override fun ActivityAudioSplashBinding.initListeners() {
        // An intent without a data URI starts nothing, so the activity stays on its splash layout.
        if (intent?.data != null) {
            launchIntent = intent
            if (sharedPreferences.getBoolean("is_consent_done", false)) {
                showSplashAds()
            } else {
                requestConsent(this@AudioSplashActivity) {
                    showSplashAds()
                }
            }
        }
    }


    fun showSplashAds() {
        // The permission sheet asks for access through the result launchers below, whose answers
        // re-enter this method, so the whole flow restarts once access is granted.
        if (!hasStorageAccess(this)) {
            val sheet = PermissionSheet.newInstance({
                when {
                    // On API 30 and above the all-files settings screen opens, and its result
                    // comes back through storageLauncher.
                    isApiLevelAtLeast(30) -> launchAllFilesAccessSettings(this, storageLauncher)
                    // If the runtime permission is held but access is still missing, only the app
                    // settings page opens, with no launcher to re-enter this method.
                    hasWriteStoragePermission(this) -> openAppSettings(this)
                    else -> requestStoragePermission(this, permissionLauncher)
                }
            })
            sheet.show(supportFragmentManager, "")
            return
        }

        if (isNetworkAvailable(this) && sharedPreferences.getBoolean(
                "is_consent_done",
                false
            )
        ) {
            // The native ad is only loaded here; both callbacks are empty, so this screen does
            // nothing with the result.
            if (isPlacementEnabled(AdPlacement.SPLASH_NATIVE) && !AppPreferences.isPremium()) {
                AdLoader.loadNative(
                    this,
                    AdIdManager.getDisplayAdId(AdPlacement.SPLASH_NATIVE),
                    { },
                    { }
                )
            }
        }

        if (isNetworkAvailable(this) && sharedPreferences.getBoolean(
                "is_consent_done", false
            )
        ) {
            if (isPlacementEnabled(AdPlacement.INTENT_SPLASH_INT)) {
                AdLoader.loadInterstitial(
                    this,
                    AdIdManager.getFullscreenAdId(AdPlacement.INTENT_SPLASH_INT),
                    // keep the loaded ad; it is shown once the wait ends
                    { ad -> interstitialAd = ad },
                    {
                        // The ad is cleared first so that openPlayer starts the player instead of
                        // showing the ad again.
                        interstitialAd = null
                        openPlayer()
                    },
                    { }
                )
                logSplashRequest(this)
                this.showMessage("Splash int request sent")
                // The timer and the loader's second callback both lead to openPlayer, and
                // openPlayer cancels the timer.
                waitForAWhile(splashDelay)
            } else {
                waitForAWhile(2000)
            }
        } else {
            // Offline or without consent, no ad is requested and the player opens after 2000 ms.
            waitForAWhile(2000)
        }

        launchIntent?.let {
            // The path lookup starts after the wait, and openPlayer reads audioPath whenever it
            // runs, so the callback has to finish before the delay ends.
            resolveFilePath(this@AudioSplashActivity, it.data!!) { absPath ->
                audioPath = absPath ?: ""
            }
        }
    }

    /**
     * If an ad is loaded, the ad is shown and the method returns, so navigation waits for a later
     * call after the ad is cleared. Otherwise the audio goes to the view model and the player
     * starts.
     */
    private fun openPlayer() {
        launchInterstitial?.cancel()
        launchInterstitial = null

        interstitialAd?.let {
            it.show(this)
            return
        }

        val intent = Intent(this, SimplePlayerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("isFromSplash", true)

        val myFile = findAudioByPath(this, audioPath)
        if (myFile != null) {
            // The found file is passed as a one-item list with index 0, so the player starts on
            // it.
            viewModel.setAudioDetails(Pair(0, listOf(myFile)))
            startActivity(intent)
        } else {
            ToastUtils.showToast(this, 0, "Audio not found")
        }
        // The splash closes in both branches, so a missing file leaves only the toast.
        finish()
    }

    /**
     * Each call replaces the stored job, and the coroutine runs in lifecycleScope.
     */
    private fun waitForAWhile(delay: Long) {
        launchInterstitial = lifecycleScope.launch {
            delay(delay)
            openPlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps the player from opening while the activity is in the background.
        launchInterstitial?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isDestroyed = false
        // An ad that loaded during the pause is shown as soon as the activity is back.
        if (interstitialAd != null) {
            openPlayer()
        } else if (launchInterstitial?.isCancelled == true) {
            // the wait was cancelled in onPause, start it again
            waitForAWhile(splashDelay)
        }
    }

    /**
     * Both launchers rerun the whole flow, including the access check, whatever the user chose.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) {
        showSplashAds()
    }

    private val storageLauncher = registerForActivityResult(StartActivityForResult()) {
        showSplashAds()
    }

}
