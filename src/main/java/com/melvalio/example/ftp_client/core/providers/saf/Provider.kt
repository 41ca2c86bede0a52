/*
 * Resolves document entries against saved connections. resolveDocument gets the store's client for
 * the connection, which may connect and log in, and so blocks the calling thread. It then asks the
 * client for the entry at the path and stores it in result as a new DocRepresentation.
 */
package com.melvalio.example.ftp_client.core.providers.saf

import android.content.Context
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.melvalio.example.ftp_client.ui.states.StateStore
import kotlin.jvm.internal.Ref

/**
 * The document-picker side of the FTP client: documents of saved connections, looked up on their
 * servers through the shared client of [stateStore].
 */
class Provider(private val context: Context, private val stateStore: StateStore) {

    companion object {
        /** Looks [doc] up on [connection]'s server and leaves the found document in [result]. */
        @JvmStatic
        fun resolveDocument(
            provider: Provider,
            connection: ConnectionEntity,
            doc: DocRepresentation,
            result: Ref.ObjectRef<DocRepresentation>
        ) {
            val client = provider.stateStore.getClient(connection, provider.context)
            // When the lookup throws, result keeps its old element.
            result.element = DocRepresentation(connection.id, doc.path, client.file(doc.path))
        }
    }
}
