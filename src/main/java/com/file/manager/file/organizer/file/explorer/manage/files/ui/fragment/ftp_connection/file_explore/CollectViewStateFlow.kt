/*
 * Renders every view state from the explore view model onto the binding via showViewState. It uses
 * collectLatest, so a slow render is cancelled when a newer state arrives. Only the latest state
 * ends up drawn.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionExploreBinding
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CollectViewState(
    FR: ConnectionExploreFragment,
    binding: FragmentConnectionExploreBinding
) {
    FR.exploreViewModel.viewState.collectLatest { state -> binding.showViewState(state) }
}
