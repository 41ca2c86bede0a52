/*
 * Holds the back-navigation interstitial in a static field and guards its show with adPending, so
 * only one ad shows at a time. showAd passes the dismissal handling to FullScreenCallback kind 1,
 * along with the caller's callback. The other helpers log a splash ad request through FileIcons,
 * test whether an item sits in the bin, and turn byte counts into whole gigabytes: 5,000,000,000
 * bytes gives 4.
 */
package consent

import android.app.Activity
import android.content.Context
import app.ads3.FullScreenCallback
import android.app.Activity as ActivityRef
import com.google.android.gms.ads.interstitial.InterstitialAd
import file.model.FileDirItem

/**
 * The back-navigation interstitial: the loaded ad and whether a show is under way, plus the
 * storage sizes the home screen shows in whole gigabytes.
 */
object AnalyticsTracker {

    @JvmStatic
    var interstitialAd: InterstitialAd? = null

    @JvmStatic
    var adPending: Boolean = false

    /**
     * Shows the loaded interstitial; [callback] gets true once it is dismissed. With no ad loaded,
     * or one already showing, [callback] gets false at once.
     */
    @JvmStatic
    fun showAd(activity: Activity, callback: (Any?) -> Any?) {
        val ad = interstitialAd
        // Answering false at once keeps the caller from waiting when there is nothing to show or a
        // show is already under way.
        if (ad == null || adPending) {
            callback(false)
            return
        }
        // Set before show, so a second call made while this ad is up gets false.
        adPending = true
        ad.fullScreenContentCallback = FullScreenCallback(callback, activity as ActivityRef, 1)
        ad.show(activity)
    }

    /** Records that a splash screen asked for its interstitial. */
    @JvmStatic
    fun logSplashRequest(activity: Activity) {
        FileIcons.logEvent("splash_int_request")
    }

    /** Bytes to whole gigabytes (1024³ bytes), rounded down. */
    @JvmStatic
    fun normalizeBytes(bytes: Long): Long = bytes / (1024L * 1024L * 1024L)

    /** A whole-gigabyte count as text. */
    @JvmStatic
    fun formatSize(gigabytes: Long): String = gigabytes.toString()

    /** Whether [item] lies in the app's bin, the ".FileManager/Trash" folder of its files dir. */
    @JvmStatic
    fun isBinPath(item: FileDirItem, context: Context): Boolean {
        // getExternalFilesDir gives null when shared storage is not available, and then no item
        // counts as binned.
        val binDir = context.getExternalFilesDir(".FileManager/Trash") ?: return false
        // A plain prefix test: with the bin at "/x/files/.FileManager/Trash", the item
        // "/x/files/.FileManager/Trash/a.jpg" matches.
        return item.path.startsWith(binDir.path)
    }
}
