// Library copies moved verbatim out of CallbackDispatcher: decompiled internals of androidx
// navigation-fragment (FragmentNavigator's view-lifecycle observer, kind 16) and Room (the opened
// database handed to its open helper, kind 19).
// No code constructs CallbackDispatcher with these kinds; this file stays out of the build.
package app.dispatch

import app.navhost.EntryObserver
import app.navigation.BackStackEntry
import app.sqlite.SqlDatabase

/**
 * Acts as a one-argument function whose behavior is set by kind. Kind 16 returns a new
 * EntryObserver over the navigator and the incoming entry, and any kind other than 16 or 19
 * returns Unit.
 */
private class CallbackDispatcherLibraryCopies(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        16 -> EntryObserver(0, target as androidx.navigation.fragment.FragmentNavigator, p1 as BackStackEntry)
        // The trailing let with an empty block makes kind 19 return Unit instead of the target.
        19 -> (target as androidx.room.A_2).also { it.g = p1 as SqlDatabase }.let { }
        else -> Unit
    }
}
