/*
 * Collects the view model's statusFlow with collectLatest and passes each status to handleStatus,
 * dropping unfinished work for an older status.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CollectStatus(FR: ConnectionExploreFragment) {
    FR.exploreViewModel.statusFlow.collectLatest { status -> handleStatus(status) }
}
