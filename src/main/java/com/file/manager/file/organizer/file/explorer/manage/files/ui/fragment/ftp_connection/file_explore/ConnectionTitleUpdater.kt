/*
 * Puts the title of the given connection on the explore screen's toolbar.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionExploreBinding as ConnectionExploreBinding

internal class ConnectionTitleUpdater(
    private val binding: ConnectionExploreBinding,
) {

    suspend fun update(connection: ConnectionEntity?) {
        // With no connection the title is null, so the toolbar is given a null title.
        val title = connection?.title
        binding.toolbar.title = title
    }
}
