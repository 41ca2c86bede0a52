/*
 * Collects the explore view model's events with collectLatest and hands each one to the fragment's
 * handleEvent, cancelling a still-suspended handler when a newer event arrives.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CollectEvents(FR: ConnectionExploreFragment) {
    FR.exploreViewModel.events.collectLatest { event -> FR.handleEvent(event) }
}
