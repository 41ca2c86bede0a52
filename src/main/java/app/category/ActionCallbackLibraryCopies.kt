// Library copy moved out of ActionCallback: case 7 copies androidx.navigation's internal
// FragmentNavigator code that attaches the fragment-view lifecycle observer (pending operations
// list and observer factory). No code constructs ActionCallback with index 7.
// This file stays out of the build (pending-sources.txt).
package app.category

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.ads.NavigationArgs

/**
 * For kind 7, adds an observer made by i to the popped fragment's view lifecycle. Nothing is added
 * when p1 holds no lifecycle owner, or when g already has a pair whose first value equals the
 * fragment's tag.
 */
private fun libraryCopies(kind: Int, owner: Any?, items: Any?, extra: Any?, p1: Any?) {
        when (kind) {
            7 -> {
                val objects = owner as androidx.navigation.fragment.FragmentNavigator
                val poppedFragment = items as Fragment
                val navArgs = extra as NavigationArgs
                val m = p1 as androidx.lifecycle.LifecycleOwner?

                val removeBackStack = objects.g.any { (it as Pair<*, *>).first == poppedFragment.tag }
                if (m != null && !removeBackStack) {
                    // viewLifecycleOwner throws when the fragment has no view, so this must run
                    // while the view exists.
                    val lifecycle = poppedFragment.viewLifecycleOwner.lifecycle
                    // The observer is added only from CREATED onward; in an earlier state this
                    // call adds nothing.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val observer = objects.i.invoke(navArgs) as LifecycleObserver
                        lifecycle.addObserver(observer)
                    }
                }
            }
        }
}
