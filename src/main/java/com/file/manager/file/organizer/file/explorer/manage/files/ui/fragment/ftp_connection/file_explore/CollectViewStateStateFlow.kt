/*
 * Ties view-state rendering to the fragment's view lifecycle. repeatOnLifecycle starts
 * CollectViewState whenever the lifecycle reaches the given state and cancels it when the
 * lifecycle drops below. On each restart the current state is collected again, so the binding is
 * redrawn. The lifecycle comes from fragment, while the flow comes from fr and is drawn onto
 * binding.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionExploreBinding

/**
 * Call this only while the fragment has a view, because viewLifecycleOwner throws otherwise. The
 * call suspends until that lifecycle is destroyed.
 */
internal suspend fun CollectViewState(
    fragment: Fragment,
    state: Lifecycle.State,
    fr: ConnectionExploreFragment,
    binding: FragmentConnectionExploreBinding
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        CollectViewState(FR = fr, binding)
    }
}
