/*
 * Holds the connection id passed as a navigation argument; fromBundle rebuilds it from a Bundle
 * and fails when the key is absent.
 */
package app.explorer

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConnectionExploreArgs(
    val connectionId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectionExploreArgs {
            bundle.setClassLoader(ConnectionExploreArgs::class.java.classLoader)
            val __connectionId : Int
            if (bundle.containsKey("connectionId")) {
                __connectionId = bundle.getInt("connectionId")
            } else {
                // There is no default, so a missing key throws here instead of silently giving
                // getInt's 0.
                throw IllegalArgumentException("Required argument \"connectionId\" is missing and does not have an android:defaultValue")
            }
            return ConnectionExploreArgs(__connectionId)
        }
    }
}
