/*
 * Holds the connection id passed to the explore screen as a navigation argument, rebuilt from a
 * Bundle by fromBundle.
 */
package app.ui.listeners2

import android.os.Bundle
import androidx.navigation.NavArgs as ItemHolder

data class FileExploreArgs(val connectionId: Int
) : ItemHolder {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileExploreArgs {
            bundle.classLoader = FileExploreArgs::class.java.classLoader
            val __connectionId : Int
            // A missing key must throw here, because getInt would otherwise quietly return 0 as
            // the id.
            if (bundle.containsKey("connectionId")) {
                __connectionId = bundle.getInt("connectionId")
            } else {
                throw IllegalArgumentException("Required argument \"connectionId\" is missing and does not have an android:defaultValue")
            }
            return FileExploreArgs(__connectionId)
        }
    }
}
