/*
 * Shows an app open ad each time the whole process comes back to the foreground. Activity
 * lifecycle callbacks keep currentActivity pointing at the activity in front, and
 * ProcessLifecycleOwner delivers the process start. On start it waits 500 ms, then skips premium
 * users, splash screens and ad activities. After consent, and only if the placement is enabled, it
 * shows the cached ad or begins loading one. loadAd stores a loaded ad in appOpenAd,
 * AppOpenAdCallback clears it and reloads after each show, and the companion flag isShowingAd
 * stops a second show while one is on screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.showMessage
import app.core.AppPreferences
import ads.config.isPlacementEnabled
import com.bumptech.glide.d_2
import com.facebook.ads.AudienceNetworkActivity
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio_splash.AudioSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.doc_splash.EvtaTraActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_splash.PDFSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.splash.SplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_splash.VideoSplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenManager(val app: AppClass) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null means no ad is ready; it is set only by the loadAd success callback and cleared after
     * dismissal, after a failed show, or when MainActivity is destroyed.
     */
    var appOpenAd: AppOpenAd? = null
    var currentActivity: Activity? = null

    /**
     * Registering here means each constructed instance receives every activity and process event
     * from then on, so a second instance would register a second set of callbacks.
     */
    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        CoroutineScope(Dispatchers.Main).launch {
            // Gives the activity callbacks time to point currentActivity at the activity now in
            // front before the checks below read it.
            delay(500) // Wait 500ms (adjust as needed)

            // Runs on the main dispatcher, the same thread that calls the lifecycle callbacks
            // writing currentActivity.
            if (currentActivity == null || currentActivity is AdActivity || AppPreferences.isPremium()) return@launch
            if (currentActivity is SplashActivity || currentActivity is EvtaTraActivity ||
                currentActivity is AudioSplashActivity || currentActivity is PDFSplashActivity ||
                currentActivity is VideoSplashActivity
            ) return@launch


            // The consent flag defaults to false, so nothing is shown until true has been stored
            // under this key.
            if (d_2.a.getBoolean("is_consent_done", false)) {
                // Check if App Open Ad is enabled
                if (!isPlacementEnabled(AdPlacement.APP_OPEN_AD)) return@launch


                // Skip ads if the current activity is an exempt one
                if (currentActivity is AudienceNetworkActivity || currentActivity is PDFSplashActivity ||
                    currentActivity is EvtaTraActivity || currentActivity is AudioSplashActivity ||
                    currentActivity is VideoSplashActivity
                ) return@launch

                showAdIfAvailable()
            }
        }
    }


    /**
     * The result arrives later through the callback, so appOpenAd is still null when this returns;
     * any exception thrown by the load call is swallowed, and the message below is shown either
     * way.
     */
    fun loadAd(adLoaded: () -> Unit, failedLoad: () -> Unit) {
        try {
            AppOpenAd.load(
                app,
                AdIdManager.getFullscreenAdId(AdPlacement.APP_OPEN_AD),
                AdRequest.Builder().build(),
                object : AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        adLoaded.invoke()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        failedLoad.invoke()
                    }
                })
        } catch (ignore: Exception) {
        }
        app.showMessage("open ad request sent")
    }

    /**
     * With a cached ad and none on screen, attaches a new callback and shows it over
     * currentActivity; with no ad it only starts a load, so the ad can appear on a later call,
     * never on this one.
     */
    fun showAdIfAvailable() {
        if (appOpenAd != null) {
            if (!isShowingAd) {
                appOpenAd?.fullScreenContentCallback = AppOpenAdCallback(this)
                appOpenAd?.show(currentActivity!!)
            }
        } else {
            loadAd({}, {})  // Load when no ad is available
        }
    }

    /**
     * Example: MainActivity is created with no cached ad and consent given, so showAdIfAvailable
     * takes its else branch, and this acts as a preload for the next foreground start.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
        if (appOpenAd == null) {
            if (activity is MainActivity) {
                if (d_2.a.getBoolean("is_consent_done", false)) {
                    Log.e("TAG", "onActivity-Resumed: $currentActivity")
                    showAdIfAvailable()
                }
            }
        }
    }

    /**
     * Any destroyed activity clears currentActivity, even if another is still in front, until the
     * next start or resume sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            appOpenAd = null
        }
        currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // No implementation needed here
    }

    override fun onActivityPaused(activity: Activity) {
        // No implementation needed here
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No implementation needed here
    }

    /**
     * Kept in the companion so AppOpenAdCallback can read and set it without an instance; all
     * AppOpenManager instances share it.
     */
    companion object {
        // True while an app open ad is on screen
        @JvmField var isShowingAd: Boolean = false
    }
}
