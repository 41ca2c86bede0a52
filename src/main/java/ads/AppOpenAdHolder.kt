package ads

import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The splash app-open ad: set when a load finishes, cleared when it fails or is dismissed.
 */
object AppOpenAdHolder {
    var appOpenAd: AppOpenAd? = null
}
