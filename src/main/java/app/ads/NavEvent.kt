/*
 * Pairs a controller with a flag shared process-wide.
 */
package app.ads

import androidx.navigation.NavController

/**
 * A navigation request: the controller that navigates. inclusive, shared by every request, tells
 * whether navigating to a graph also pops up to the graph's start destination.
 */
class NavEvent(val navController: NavController) {
    companion object {
        /**
         * JvmField exposes it to Java callers as a plain static field.
         */
        @JvmField
        var inclusive: Boolean = false
    }
}
