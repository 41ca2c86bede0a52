/*
 * A single process-wide slot for the interstitial. It starts null, so readers must check.
 */
package ads

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The splash interstitial: set when a load finishes, cleared when it fails or is dismissed.
 */
object InterstitialAdHolder {
    var interstitialAd: InterstitialAd? = null
}
