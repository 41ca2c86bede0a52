/*
 * Holds one shared interstitial and gates screen actions on it. setup records the activity and
 * loadInterstitial requests an ad; screens then call one of the many gate methods, which all go
 * through showThen. showThen either runs the action at once, or marks adPending, installs a
 * FullScreenCallback that runs the action when the ad closes, and shows the ad; afterAdDismissed
 * asks for the next one. The flags further down are shared state the screens set and read; this
 * object itself never reads them.
 */
package helper

import android.app.Activity
import app.ads3.FullScreenCallback
import android.app.Activity as ActivityRef
import app.activity.isNetworkAvailable
import app.ads3.AdLoader
import app.ads3.SwitchInvokeAction
import app.core.AppPreferences
import ads.config.isPlacementEnabled
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The in-app interstitial shown before a screen action (going back, opening an item, a safe
 * folder action): the loaded ad, whether a show is under way, and the screens' own flags.
 *
 * Every gate below shows the loaded ad and hands the action true once the ad is dismissed; with no
 * ad loaded, or one already showing, the action runs at once with false.
 */
object ActivityHelper {

    /**
     * The ad showThen will show. showThen only reads it, and while it is null every gate runs its
     * action at once without an ad.
     */
    @JvmStatic
    var interstitialAd: InterstitialAd? = null

    /**
     * Set by showThen just before a show. While it is true, every gate skips the ad and runs its
     * action at once, so a second gate cannot start the same ad over the one on screen.
     */
    @JvmStatic
    var adPending: Boolean = false

    /** The activity the app is currently showing, while it runs. */
    @JvmField
    var activity: Activity? = null

    @JvmField
    var isRunning: Boolean = false

    /** Records [activity] as the one the app is showing. */
    @JvmStatic
    fun attach(activity: Activity) {
        this.activity = activity
    }

    /**
     * The main screen's start: it becomes the activity the gates act on, and the first in-app
     * interstitial is requested.
     */
    @JvmStatic
    fun setup(activity: Activity) {
        // loadInterstitial works with the activity passed in here, not with the stored field.
        attach(activity)
        loadInterstitial(activity)
    }

    /** After a dismissed ad the next one is requested, so a later gate has one to show. */
    @JvmStatic
    fun afterAdDismissed(activity: Activity) = loadInterstitial(activity)

    /** Online, with the placement on and the user not premium, the loaded ad is stored here. */
    private fun loadInterstitial(activity: Activity) {
        // The request is skipped offline, with the CATEGORY_BACK_INT placement off, or for a
        // premium user; interstitialAd then keeps its value, and with none loaded the gates run
        // their actions without an ad.
        val placement = AdPlacement.CATEGORY_BACK_INT
        if (isNetworkAvailable(activity) && isPlacementEnabled(placement) && !AppPreferences.isPremium()) {
            // The unit id is the one AdIdManager gives for the same placement; the two trailing
            // lambdas are empty, so those callbacks do nothing here.
            AdLoader.loadInterstitial(activity, AdIdManager.getFullscreenAdId(placement), SwitchInvokeAction(0, activity), {}, {})
        }
    }

    // Flags the screens set around their own back handling and navigation.
    @JvmStatic var isActive: Boolean = false
    @JvmStatic var isBusy: Boolean = false
    @JvmStatic var isEnabled: Boolean = false
    @JvmStatic var isBackPressEnabled: Boolean = false
    @JvmStatic var isHandlingBack: Boolean = false
    @JvmStatic var isExiting: Boolean = false
    @JvmStatic var isShowing: Boolean = false
    @JvmStatic var isShowingAd: Boolean = false
    @JvmStatic var isPending: Boolean = false
    /**
     * Starts as null, a third state besides true and false, unlike the flags around it.
     */
    @JvmStatic var isReady: Boolean? = null
    @JvmStatic var isLaunched: Boolean = false
    @JvmStatic var isSafeFolder: Boolean = false
    @JvmStatic var backPressHandled: Boolean = false
    @JvmStatic var backPressResult: Boolean = false
    @JvmStatic var exitConfirmEnabled: Boolean = false
    @JvmStatic var shouldConfirmExit: Boolean = false
    @JvmStatic var playerFlag: Boolean = false
    @JvmStatic var resultFlag: Boolean = false
    @JvmStatic var pendingFlag: Boolean = false
    @JvmStatic var flag: Boolean = false
    /**
     * Also starts as null rather than false.
     */
    @JvmStatic var status: Boolean? = null
    @JvmStatic var sysEnabled: Boolean = false
    @JvmField var unlocked: Boolean = false
    @JvmStatic var ratingCancelled: Boolean = false

    /** With no ad to show, [action] gets [withoutAd]; after a shown ad it gets what closing it gives. */
    private fun showThen(activity: Activity, action: (Boolean) -> Any?, withoutAd: Boolean = false) {
        // Read once into a local, so the null check and the show act on the same ad.
        val ad = interstitialAd
        // Example: with no ad loaded, handleBack calls action(false) at once, while launchAction
        // and showDialog call action(true).
        if (ad == null || adPending) {
            action(withoutAd)
            return
        }
        // Marked before the show, so a gate called while this ad is on screen takes the no-ad
        // path.
        adPending = true
        // The callback is installed before show so it is in place for the ad's events; the value
        // it reports must be a Boolean, as it is cast before being handed to action.
        ad.fullScreenContentCallback = FullScreenCallback({ action(it as Boolean) }, activity as ActivityRef, 0)
        ad.show(activity)
    }

    /**
     * All gates below differ only in name, except launchAction and showDialog, which hand true to
     * the action when no ad shows.
     */
    @JvmStatic
    fun handleBack(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun handleBackPress(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun handleBackPressed(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun runIfAllowed(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun runOrExit(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun runAction(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun showAdAfterTask(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun showBackAd(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun showBackPressAd(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun runWith(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun runInActivity(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun withCallback(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    /** The lock screen's unlock goes on (true) when no ad shows, as it does after a closed one. */
    @JvmStatic
    fun launchAction(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action, true)

    @JvmStatic
    fun runWhenReady(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun requestPermission(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    @JvmStatic
    fun requestStatus(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    /** As launchAction: the pattern unlock and the folder opening go on when no ad shows. */
    @JvmStatic
    fun showDialog(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action, true)

    @JvmStatic
    fun showExitDialog(activity: Activity, action: (Boolean) -> Any?) = showThen(activity, action)

    /** Shows the loaded interstitial, with nothing to run after it. */
    @JvmStatic
    fun showInterstitial(activity: Activity) = showThen(activity, {})

    /** Shows the loaded interstitial where a screen opens, with nothing to run after it. */
    @JvmStatic
    fun showSplashAd(activity: Activity) = showThen(activity, {})
}
