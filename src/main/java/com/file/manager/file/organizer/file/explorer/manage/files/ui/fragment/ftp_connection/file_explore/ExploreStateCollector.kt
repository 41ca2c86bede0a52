/*
 * Runs a server error callback through the explore fragment's activity for each error the view
 * model reports, but only while the given fragment's view lifecycle is at least the given state.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import app.activity.withActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.explorer.ServerErrorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal class ExploreStateCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val explore: ConnectionExploreFragment,
) {

    suspend fun collect() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Collection stops when the lifecycle falls below this state and restarts when it is
        // reached again, so collect suspends until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(state) {
            // Every reported error is handled on the main thread.
            explore.viewModel.errorFlow.collectLatest {
                withContext(Dispatchers.Main) {
                    explore.withActivity(ServerErrorCallback(explore))
                }
            }
        }
    }
}
