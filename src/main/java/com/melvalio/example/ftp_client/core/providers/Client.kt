/*
 * Lists the operations the FTP screens use on a server: connect, then log in with a password or a
 * key, then list, transfer, create, rename and delete entries, and exit at the end. In FTPClient
 * the Boolean results report whether the server accepted the command, and refusals at connect or
 * login throw IOException.
 */
package com.melvalio.example.ftp_client.core.providers

import androidx.annotation.Keep
import java.io.InputStream
import java.io.OutputStream

/**
 * One connection to a file server (FTP, FTPS or SFTP). The four flags are set before connect;
 * a provider that has no use for one ignores it. Paths are the server's.
 */
@Keep
interface Client {
    var implicit: Boolean
    var privateData: Boolean
    var passive: Boolean
    var utf8: Boolean

    fun connect(host: String, port: Int)

    fun login(user: String, password: String)

    fun loginPrivKey(user: String, key: java.io.File, passphrase: String)

    fun isConnected(): Boolean

    fun exit(): Boolean

    fun list(): List<File>

    fun list(path: String): List<File>

    fun file(path: String): File

    fun download(name: String, stream: OutputStream): Boolean

    fun upload(name: String, stream: InputStream): Boolean

    fun mkdir(path: String): Boolean

    fun rename(old: String, new: String): Boolean

    fun rm(path: String): Boolean

    fun rmDir(path: String): Boolean
}
