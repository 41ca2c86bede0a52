/*
 * Runs the status collection only while the fragment's view lifecycle is at least the given state.
 * It restarts the collection on each return to that state and cancels it when the lifecycle falls
 * below. The lifecycle comes from fragment and the flow from fr.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CollectStatus(
    fragment: Fragment,
    state: Lifecycle.State,
    fr: ConnectionExploreFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        CollectStatus(FR = fr)
    }
}
