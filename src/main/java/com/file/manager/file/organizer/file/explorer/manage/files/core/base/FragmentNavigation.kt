/*
 * Two fragment helpers: navigation through the host's NavController, and a forced view rebuild by
 * detaching and reattaching.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/** Navigates from [fragment] along [direction] with the fragment's own nav controller. */
fun dispatchActionRequest(direction: NavDirections, fragment: Fragment) {
    NavHostFragment.findNavController(fragment).navigate(direction)
}

/** Reloads [fragment]: detaching and attaching it again re-creates its view from fresh data. */
fun postRefreshSignal(fragment: Fragment) {
    val manager = fragment.parentFragmentManager
    // commitNow runs each transaction at once, so the detach is complete before the attach starts;
    // neither call may be made while the manager is already executing transactions.
    manager.beginTransaction().detach(fragment).commitNow()
    manager.beginTransaction().attach(fragment).commitNow()
}
