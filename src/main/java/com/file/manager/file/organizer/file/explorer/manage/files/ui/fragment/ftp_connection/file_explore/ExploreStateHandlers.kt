/*
 * Two suspend steps for the explorer's collectors: one takes each new selection map, the other
 * each new open connection, and both make a fresh helper on every call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionExploreBinding

/** Hands a change of ExploreViewModel.statusFlow (the selection) to ExploreMapCollector. */
internal suspend fun handleStatus(status: LinkedHashMap<*, *>) {
    ExploreMapCollector().collect(status)
}

/** Draws ExploreViewModel.viewState (the open connection): its title heads the toolbar. */
internal suspend fun FragmentConnectionExploreBinding.showViewState(state: ConnectionEntity?) {
    // A null connection is passed on as it is.
    ConnectionTitleUpdater(this).update(state)
}
