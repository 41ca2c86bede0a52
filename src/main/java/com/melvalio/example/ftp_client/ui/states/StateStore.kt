/*
 * Keeps one Client together with the id of the connection it was made for. getClient returns that
 * client while the id matches and it stays connected; otherwise it closes it and builds, connects
 * and logs in a new one. invalidateClient and exitClient take the client away and close it off the
 * calling thread. mtm, kfm and kv must be assigned before they are used.
 */
package com.melvalio.example.ftp_client.ui.states

import android.content.Context
import com.melvalio.example.ftp_client.core.providers.Client
import com.melvalio.example.ftp_client.core.providers.ftps.MemorizingTrustManager
import com.melvalio.example.ftp_client.core.providers.sftp.KeyFileManager
import com.melvalio.example.ftp_client.core.providers.sftp.KeyVerifier
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What the FTP client screens share: the certificate and host-key stores, the key files, and one
 * open client, kept for the connection it was made for and reused while it stays connected.
 */
class StateStore(private val scope: CoroutineScope) {

    lateinit var mtm: MemorizingTrustManager
    lateinit var kfm: KeyFileManager
    lateinit var kv: KeyVerifier

    private var client: Client? = null
    private var clientConnectionId: Int? = null

    /** The open client of [connection], connected and logged in; blocking, so not on the main thread. */
    @Synchronized
    fun getClient(connection: ConnectionEntity, context: Context, password: String = connection.password): Client {
        val current = client
        // Matching is by id only, so after a saved connection changes, invalidateClient must be
        // called, or the old session is reused.
        if (current != null && clientConnectionId == connection.id && current.isConnected()) {
            return current
        }
        // Errors from closing the old session are ignored.
        takeClient()?.let { old -> runCatching { old.exit() } }
        val created = connection.type.get(context)
        created.implicit = connection.implicit
        created.privateData = connection.privateData
        created.passive = connection.passive
        created.utf8 = connection.utf8
        // If connect throws, no client is kept, because the old one has already been taken.
        created.connect(connection.server, connection.port)
        try {
            if (connection.privateKey) {
                // Here password is the passphrase of the key file; by default it is the stored
                // password.
                created.loginPrivKey(connection.username, kfm.finalFile(connection.id), password)
            } else {
                created.login(connection.username, password)
            }
        } catch (e: Exception) {
            // A client whose login failed is not kept, so its connection is closed here.
            runCatching { created.exit() }
            throw e
        }
        client = created
        clientConnectionId = connection.id
        return created
    }

    /** Drops the open client (a saved connection may have changed); the next getClient connects anew. */
    fun invalidateClient() {
        val old = takeClient() ?: return
        scope.launch(Dispatchers.IO) { runCatching { old.exit() } }
    }

    /** Closes the open client when the screen goes. */
    fun exitClient() {
        val old = takeClient() ?: return
        // A plain thread is used, so the exit runs even after scope has been cancelled.
        Thread { runCatching { old.exit() } }.start()
    }

    /**
     * It is synchronized with getClient, so the client and its id are always cleared together.
     */
    @Synchronized
    private fun takeClient(): Client? {
        val old = client
        client = null
        clientConnectionId = null
        return old
    }
}
