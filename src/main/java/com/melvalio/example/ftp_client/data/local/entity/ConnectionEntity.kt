/*
 * Stores a saved connection as a Room row and lets the connection form use its own field names
 * over the same columns. The getters only read the stored fields, and the companion invoke does
 * the reverse mapping when a row is built, so the two mappings must be changed together.
 */
package com.melvalio.example.ftp_client.data.local.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melvalio.example.ftp_client.core.enums.Provider

/**
 * One saved FTP/FTPS/SFTP connection, a row of tbl_connection; the fields follow the table's
 * columns in order.
 */
@Keep
@Entity(tableName = "tbl_connection")
data class ConnectionEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val server: String,
    val port: Int,
    val username: String,
    val privateKey: Boolean,
    val password: String,
    val type: Provider,
    val implicit: Boolean,
    val utf8: Boolean,
    val passive: Boolean,
    val privateData: Boolean,
    val startDirectory: String,
    val safIntegration: Boolean,
    val askPassword: Boolean,
) {
    // The connection form (AddConnectionFragment) names the columns by what it shows: name is
    // title, host is server, keyAuth is privateKey, provider is type, path is startDirectory,
    // anonymous is askPassword, compress is safIntegration, and its three transport checks keep
    // insecure in implicit, tls13 in privateData and utf8OverSsh in passive.
    val name get() = title
    val host get() = server
    val keyAuth get() = privateKey
    val provider get() = type
    val insecure get() = implicit
    val tls13 get() = privateData
    val utf8OverSsh get() = passive
    val path get() = startDirectory
    val compress get() = safIntegration
    val anonymous get() = askPassword

    /**
     * Because invoke's parameters differ from the constructor's, named calls with name and host
     * end up here, while calls with title and server go to the constructor. Positional calls also
     * differ, since utf8 comes before insecure here but after implicit there. With id 0, Room
     * generates the key on insert.
     */
    companion object {
        /** A row from the connection form's fields (see above). */
        operator fun invoke(
            id: Int = 0,
            name: String,
            host: String,
            port: Int,
            username: String,
            keyAuth: Boolean,
            password: String,
            provider: Provider,
            utf8: Boolean,
            insecure: Boolean,
            tls13: Boolean,
            utf8OverSsh: Boolean,
            path: String,
            compress: Boolean,
            anonymous: Boolean,
        ) = ConnectionEntity(
            id = id, title = name, server = host, port = port, username = username, privateKey = keyAuth,
            password = password, type = provider, implicit = insecure, utf8 = utf8, passive = utf8OverSsh,
            privateData = tls13, startDirectory = path, safIntegration = compress, askPassword = anonymous,
        )
    }
}
