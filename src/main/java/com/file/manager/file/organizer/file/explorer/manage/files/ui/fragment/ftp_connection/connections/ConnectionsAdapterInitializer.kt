/*
 * Makes a new ConnectionsAdapter on each call, with both of its handlers bound to the same
 * ConnectionsFragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections

import app.connections.ConnectionsAdapter
import app.connections.ConnectionsCallback

/** The connections list: a tap explores the connection, its more button opens the connection menu. */
class ConnectionsAdapterInitializer(private val fragment: ConnectionsFragment) : () -> ConnectionsAdapter {
    /**
     * Kind 0 picks the ConnectionsCallback behaviour given to the adapter.
     */
    override fun invoke(): ConnectionsAdapter =
        ConnectionsAdapter(ConnectionsCallback(fragment, 0), ConnectionClickHandler(fragment))
}
