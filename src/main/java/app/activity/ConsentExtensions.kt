/*
 * Wraps the consent SDK's two steps, an info update and then the form, behind one two-argument
 * callback. The other overloads all end in that function and narrow its result, either to a
 * Boolean of whether ads may be requested or to a bare completion call.
 */
package app.activity

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's ad consent before any ad loads: asks the consent SDK for the current consent
 * information and shows its form when one is required. [callback] then gets (true, whether ads may
 * be requested); when the information can't be had (offline, for one) it gets (false, false).
 */
fun loadAdIfOnline(activity: Activity, callback: (Any?, Any?) -> Any?) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    consentInformation.requestConsentInfoUpdate(
        activity,
        ConsentRequestParameters.Builder().build(),
        {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                // canRequestAds is read after the form step ends, so a choice made in the form
                // counts. Any form error the listener receives is ignored, and the result rests on
                // canRequestAds alone.
                callback(true, consentInformation.canRequestAds())
            }
        },
        { callback(false, false) }
    )
}

/**
 * An extension compiles to a static method that takes the receiver first, which would clash on the
 * JVM with the function above. The separate JVM name avoids the clash.
 */
@JvmName("loadAdIfOnlineFor")
fun Activity.loadAdIfOnline(callback: (Any?, Any?) -> Any?) = loadAdIfOnline(this, callback)

/** [onResult] gets whether ads may be requested. */
fun loadAdIfOnline(activity: Activity, onResult: (Boolean) -> Unit) {
    // canRequestAds arrives as Any?, so comparing it with true maps null and any non-Boolean value
    // to false.
    loadAdIfOnline(activity) { _, canRequestAds -> onResult(canRequestAds == true) }
}

/** [onDone] runs once consent is gathered, whatever the user chose. */
fun Activity.loadAdIfOnline(onDone: () -> Unit) {
    loadAdIfOnline(this) { _, _ -> onDone() }
}
