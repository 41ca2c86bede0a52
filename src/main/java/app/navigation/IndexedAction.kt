/*
 * invoke ignores its host argument and returns Unit for every index; only index 13 acts, and any
 * other index does nothing.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/**
 * A callback for runIfAlive, selected by index: 13 navigates from the fragment in first along the
 * directions in second.
 */
class IndexedAction(val index: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(host: Any?): Any? {
        when (index) {
            // first must be a Fragment and second a NavDirections, or the casts throw.
            13 -> NavHostFragment.findNavController(first as Fragment).navigate(second as NavDirections)
        }
        return Unit
    }
}
