/*
 * Process-wide shared state for the app-open ad, its result listener and the listener's source.
 * Every field starts empty except listener, which is lateinit and throws if read before it is set.
 */
package ads

import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The splash app-open ad: set when a load finishes, cleared when it fails or is dismissed.
 */
object AppOpenAdHolder {
    var appOpenAd: AppOpenAd? = null

    /** Told the items loaded for [source]. */
    lateinit var listener: ResultListener

    var source: Any? = null

    fun interface ResultListener {
        fun onResult(source: Any?, items: List<*>?)
    }
}
