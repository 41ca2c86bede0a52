/*
 * Adapts the commons-net FTPClient to Client. connect makes a new commons-net client through
 * newClient and checks the greeting reply. login authenticates, then sets binary transfers and the
 * data connection mode. The other methods forward to the client and wrap its entries in FTPFile.
 * They all need connect to have run first, because client is set only there.
 */
package com.melvalio.example.ftp_client.core.providers.ftp

import androidx.annotation.Keep
import com.melvalio.example.ftp_client.core.providers.Client
import com.melvalio.example.ftp_client.core.providers.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPReply
import org.apache.commons.net.ftp.FTPClient as NetFTPClient

/** Client over plain FTP (commons-net); a new control connection is made on each connect. */
@Keep
open class FTPClient : Client {

    /**
     * Until connect runs, any access other than through isConnected throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var client: NetFTPClient

    override var implicit: Boolean = false
    override var privateData: Boolean = false
    override var passive: Boolean = false
    override var utf8: Boolean = false

    /** The commons-net client the next connect uses. */
    protected open fun newClient(): NetFTPClient = NetFTPClient()

    override fun connect(host: String, port: Int) {
        client = newClient()
        // The encoding must be set before connecting, so that the greeting and every later command
        // use UTF-8.
        if (utf8) {
            client.controlEncoding = "UTF-8"
        }
        client.connect(host, port)
        if (!FTPReply.isPositiveCompletion(client.replyCode)) {
            val reply = client.replyString
            // The socket is closed before throwing, so a refused connection leaves nothing open.
            client.disconnect()
            throw IOException("FTP server refused connection: $reply")
        }
    }

    override fun login(user: String, password: String) {
        if (!client.login(user, password)) {
            throw IOException("Login failed: ${client.replyString}")
        }
        // Binary type keeps file bytes unchanged. The passive flag is read only here, so changing
        // it after login has no effect on this session.
        client.setFileType(FTP.BINARY_FILE_TYPE)
        if (passive) client.enterLocalPassiveMode() else client.enterLocalActiveMode()
    }

    override fun loginPrivKey(user: String, key: java.io.File, passphrase: String) {
        throw IOException("Key authentication needs SFTP")
    }

    override fun isConnected(): Boolean = this::client.isInitialized && client.isConnected

    override fun exit(): Boolean {
        try {
            client.logout()
        } finally {
            // disconnect runs even when logout throws, and that exception then reaches the caller
            // in place of the true result.
            client.disconnect()
        }
        return true
    }

    /**
     * commons-net leaves null in the array for listing lines it cannot parse, and those are
     * skipped.
     */
    override fun list(): List<File> = client.listFiles().filterNotNull().map { FTPFile(it) }

    override fun list(path: String): List<File> = client.listFiles(path).filterNotNull().map { FTPFile(it) }

    override fun file(path: String): File {
        // MLST is tried first; when it gives null, the parent's listing is searched, and a name
        // found in neither throws FileNotFoundException.
        val entry = client.mlistFile(path) ?: findInParent(path)
            ?: throw FileNotFoundException(path)
        return FTPFile(entry)
    }

    /** Looks up the entry named by [path] in the listing of its parent directory. */
    private fun findInParent(path: String): org.apache.commons.net.ftp.FTPFile? {
        val trimmed = path.trimEnd('/')
        val name = trimmed.substringAfterLast('/')
        // For example, "/pub/docs/" gives the name "docs" in "/pub", "/docs" is looked up in "/",
        // and "docs" in the working directory.
        val entries = if ('/' in trimmed) {
            client.listFiles(trimmed.substringBeforeLast('/').ifEmpty { "/" })
        } else {
            client.listFiles()
        }
        return entries.firstOrNull { it != null && it.name == name }
    }

    override fun download(name: String, stream: OutputStream): Boolean = client.retrieveFile(name, stream)

    override fun upload(name: String, stream: InputStream): Boolean = client.storeFile(name, stream)

    override fun mkdir(path: String): Boolean = client.makeDirectory(path)

    override fun rename(old: String, new: String): Boolean = client.rename(old, new)

    override fun rm(path: String): Boolean = client.deleteFile(path)

    override fun rmDir(path: String): Boolean = client.removeDirectory(path)
}
