/*
 * Casts each incoming argument to a type chosen by the index given at construction, then forwards
 * it to the wrapped callback. The callback's own return value is dropped and Unit is returned.
 */
package app.ads2

class AdCallbackDispatcher(
    val callback: Function1<Any?, Any?>,
    val index: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                val activity = p1 as android.app.Activity
                callback.invoke(activity)
                return kotlin.Unit
            }
            1 -> {
                val nativeAd = p1 as com.google.android.gms.ads.nativead.NativeAd
                callback.invoke(nativeAd)
                return kotlin.Unit
            }
            2 -> {
                // Only this branch accepts null, because its cast target is nullable; the other
                // casts fail on null.
                val interstitialAd = p1 as com.google.android.gms.ads.interstitial.InterstitialAd?
                callback.invoke(interstitialAd)
                return kotlin.Unit
            }
            else -> {
                val activity2 = p1 as android.app.Activity
                callback.invoke(activity2)
                return kotlin.Unit
            }
        }
    }
}
