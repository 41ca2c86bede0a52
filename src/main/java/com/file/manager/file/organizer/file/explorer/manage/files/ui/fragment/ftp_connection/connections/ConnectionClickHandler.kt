/*
 * Serves as the click callback for a connection item. Each call wraps the clicked entity and the
 * fragment in a new ConnectionMenuCallback and hands it to withActivity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import app.connections.ConnectionMenuCallback
import app.activity.withActivity

class ConnectionClickHandler(private val receiver: ConnectionsFragment) :
    (ConnectionEntity) -> Unit {

    override fun invoke(entity: ConnectionEntity) {
        receiver.withActivity(ConnectionMenuCallback(receiver, entity))
    }
}
