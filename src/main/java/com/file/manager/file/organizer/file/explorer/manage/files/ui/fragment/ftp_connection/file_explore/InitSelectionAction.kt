/*
 * Adapts an ActionType callback to the fragment, forwarding every action unchanged to its
 * handleAction method.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType

class InitSelectionAction(private val receiver: ConnectionExploreFragment) : (ActionType) -> Unit {

    override fun invoke(p1: ActionType) {
        receiver.handleAction(p1)
    }
}
