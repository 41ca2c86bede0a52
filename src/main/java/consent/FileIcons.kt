package consent

import analytics.analytics
import android.os.Bundle

/**
 * The app's analytics events, sent through Firebase Analytics.
 */
object FileIcons {

    @JvmStatic
    fun logEvent(name: String) {
        analytics.logEvent(name, Bundle())
    }

    @JvmStatic
    fun logEventWithValue(name: String, value: String) {
        analytics.logEvent(name, Bundle().apply { putString("value", value) })
    }

    @JvmStatic
    fun logScreen(screenName: String) {
        analytics.logEvent("screen_view", Bundle().apply { putString("screen_name", screenName) })
    }
}
