/*
 * Keeps a single native ad in process-wide state, shared across screens until cleared.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The language screen's native ad, loaded during the splash and dropped when that screen ends.
 */
object NativeAdHolder {
    var nativeAd: NativeAd? = null
}
