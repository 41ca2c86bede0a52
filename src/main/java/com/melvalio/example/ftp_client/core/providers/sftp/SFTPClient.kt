/*
 * Implements the app's Client operations over SSH with the sshj library: one SSHClient carries the
 * connection, the login and an SFTP session opened lazily on first use. Calls must come in order:
 * connect, then login or loginPrivKey, then any file operation, because getSftp refuses to open
 * the session before the transport is connected and authenticated. File operations either go
 * through sshj's SFTPClient and its file transfer, or build raw SFTP request packets on its engine
 * and wait for the reply within the engine's timeout. Listings and stat results come back as File
 * objects, and exit closes the session and disconnects.
 */
package com.melvalio.example.ftp_client.core.providers.sftp

import net.schmizz.sshj.userauth.method.PasswordResponseProvider as ConnectionResult2
import net.schmizz.sshj.userauth.method.AuthKeyboardInteractive as InteractiveAuth
import auth.OneOffPasswordFinder
import net.schmizz.sshj.userauth.method.AuthPassword as PasswordAuth
import net.schmizz.sshj.userauth.method.AuthPublickey as PublicKeyAuth

import android.content.Context

import androidx.annotation.Keep

import com.melvalio.example.ftp_client.core.providers.Client
import com.melvalio.example.ftp_client.core.providers.File
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity

import net.schmizz.sshj.common.StreamCopier as DbxFilesClient
import net.schmizz.sshj.common.Factory.Named.Util as NamedFactories

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.Date
import java.util.EnumSet
import java.util.LinkedList

import net.schmizz.sshj.userauth.keyprovider.FileKeyProvider as KeyFileProvider
import net.schmizz.sshj.userauth.keyprovider.KeyProviderUtil as KeyFormatDetector

import com.hierynomus.sshj.sftp.RemoteResourceSelector as AllEntriesFilter

import net.schmizz.sshj.common.SSHException
import net.schmizz.sshj.sftp.FileAttributes
import net.schmizz.sshj.sftp.FileMode
import net.schmizz.sshj.sftp.OpenMode
import net.schmizz.sshj.sftp.PacketType
import net.schmizz.sshj.sftp.RenameFlags
import net.schmizz.sshj.sftp.Response
import net.schmizz.sshj.sftp.SFTPException
import net.schmizz.sshj.sftp.RemoteResourceInfo
import net.schmizz.sshj.sftp.SFTPClient as e_2
import net.schmizz.sshj.sftp.SFTPFileTransfer
import net.schmizz.sshj.transport.TransportException

import net.schmizz.sshj.xfer.LoggingTransferListener as Section

import net.schmizz.sshj.userauth.password.PasswordUtils as PasswordWiper

import net.schmizz.sshj.sftp.PathHelper as DeleteApiResult

import net.schmizz.sshj.Config as SshConfig
import net.schmizz.sshj.SSHClient as SshConnection

import streams.InputStreamSourceFile
import streams.OutputStreamDestFile

@Keep
class SFTPClient(private val context: Context) : Client {

    /**
     * One SSH connection per instance; every method here works through it, and exit disconnects
     * it.
     */
    private val client = SshConnection()

    /**
     * Cached SFTP session, null until getSftp first opens it.
     */
    private var sftpClient: e_2? = null

    override var implicit: Boolean = false
    override var privateData: Boolean = false
    override var passive: Boolean = false
    override var utf8: Boolean = false

    /**
     * Returns the cached session, or opens one on the first call. It throws IllegalStateException
     * while the connection is not up or not yet authenticated; once a session is cached, later
     * calls return it without checking the connection again.
     */
    private fun getSftp(): e_2 {
        if (sftpClient == null) {
            check(client.isConnected) { "Not connected" }
            if (false == client.transport.isAuthenticated) {
                throw java.lang.IllegalStateException("Not authenticated")
            }
            val tsftp = e_2(client)
            sftpClient = tsftp
            return tsftp
        }
        return sftpClient!!
    }


    override fun connect(host: String, port: Int) {
        // Reuse the key verifier kept in the connection screen's state when there is one
        val found: KeyVerifier? = try {
            // Reads the private state field from the context. If the context is not an
            // FTPConnectionActivity, or a field is missing, the exception lands in the catch below
            // and found is null.
            val stateField = FTPConnectionActivity::class.java.getDeclaredField("state")
            stateField.isAccessible = true
            val state = stateField.get(context)
            val kvField = state.javaClass.getDeclaredField("kv")
            kvField.isAccessible = true
            // as? gives null when kv holds something other than a KeyVerifier, which also falls
            // back to a new verifier.
            kvField.get(state) as? KeyVerifier
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val verifier = found ?: KeyVerifier(context)
        val keyExchanger = client
        // The verifier is registered before connect, because sshj checks the host key during the
        // key exchange that connect starts.
        synchronized(keyExchanger) {
            keyExchanger.addHostKeyVerifier(verifier)
        }
        val socketFactory = client.socketFactory
        client.connect(host, port)
        // connect sets the host and port, makes the socket from socketFactory and runs onConnect
        val socket = client.socket
        // so the socket here is the connected one
        // The factory may hand back a socket that is already connected; a timeout of 0 means the
        // connect waits with no limit.
        if (!socket.isConnected) {
            socket.connect(InetSocketAddress(host, port), 0)
        }
        // the transport and key exchange were started by connect
    }

    /**
     * Stats name first, accepts only regular files or files of unknown type, then copies the
     * content with read-ahead into stream. The caller's stream is closed when the copy ends, even
     * on failure, because it is wrapped in use. Returns true or throws.
     */
    @Throws(IOException::class)
    override fun download(name: String, stream: OutputStream): Boolean {
        val transfer = getSftp().fileTransfer
        val destination = OutputStreamDestFile(stream)
        // The path components and the stat result together make the RemoteResourceInfo that
        // supplies the name, path and size reported to the transfer listener.
        val components = getSftp().sftpEngine.pathHelper.getComponents(name)
        val attributes = getSftp().sftpEngine.stat(name)
        val listener = transfer.transferListener
        val remote = RemoteResourceInfo(components, attributes)
        // FileMode.Type ordinals: 4 = REGULAR, 5 = DIRECTORY, 7 = UNKNOWN
        val ordinal = remote.attributes.mode.type.ordinal
        if (ordinal != 4) {
            if (ordinal == 5) {
                val dirName = remote.name
                // Logs "started transferring directory" and gives the directory's listener
                listener.directory(dirName)
                // A directory is announced to the listener and then rejected; downloading one is
                // not handled.
                throw AssertionError("Unimplemented")
            }
            if (ordinal != 7) {
                throw IOException("$remote is not a regular file or directory")
            }
            // The type is unknown: a warning is logged and the file is copied as a regular file.
            org.slf4j.LoggerFactory.getLogger(SFTPClient::class.java).warn(
                "Server did not supply information about the type of file at `{}` -- assuming it is a regular file!",
                remote.path)
        }
        // The per-file listener receives the copy progress, measured against the size from the
        // stat result.
        val copyListener = listener.file(remote.name, remote.attributes.size)
        val remotePath = remote
        val remoteFile = getSftp().sftpEngine.open(remotePath.path, EnumSet.of(OpenMode.READ))
        remoteFile.use { file ->
            org.slf4j.LoggerFactory.getLogger(SFTPClient::class.java).debug("Attempting to download {} with offset={}", remotePath.path, 0L)
            // Up to 16 read requests are kept in flight, starting at offset 0, so the whole file
            // is read from its beginning.
            file.ReadAheadRemoteFileInputStream(16, 0L).use { input ->
                stream.use { output ->
                    val copier = DbxFilesClient(input, output, net.schmizz.sshj.common.LoggerFactory.DEFAULT)
                    // The copy buffer matches the largest packet the server accepts, and flushing
                    // after each chunk is turned off.
                    copier.bufSize(getSftp().sftpEngine.subsystem.remoteMaxPacketSize)
                    copier.keepFlushing(false)
                    copier.listener(copyListener)
                    copier.copy()
                }
            }
        }
        // When the transfer asks to preserve attributes, the values are only logged through the
        // destination's logger; nothing is set on stream. The mask keeps the low twelve mode bits,
        // so a mode of octal 100644 is logged as 644.
        if (transfer.preserveAttributes) {
            val remoteAttributes = remote.attributes
            val permissions = remoteAttributes.mode.mask and 0xfff
            val destinationLog = destination.log
            destinationLog.debug("permissions = {}", Integer.toOctalString(permissions))
            // Access and modification times are logged only if the server sent them.
            if (remoteAttributes.has(FileAttributes.Flag.ACMODTIME)) {
                destinationLog.debug("atime = {}", remoteAttributes.atime)
                destinationLog.debug("mtime = {}", remoteAttributes.mtime)
            }
        }
        return true
    }

    @Throws(TransportException::class)
    override fun exit(): Boolean {
        // The session, if one was opened, is closed before the transport is disconnected.
        sftpClient?.close()
        client.disconnect()
        return true
    }

    /**
     * Stats path once and answers every query from that snapshot, so later changes on the server
     * go unseen. The name is the text after the last slash, so a path that ends in a slash gives
     * an empty name.
     */
    override fun file(path: String): File {
        val fa =  getSftp().sftpEngine.stat(path)
        return object : File {
            // mtime is in seconds; multiplying by 1000 gives the milliseconds that Date expects.
            private val timestamp: Calendar = Calendar.getInstance().apply { time = Date(fa.mtime * 1000L) }

            override fun getName(): String {
                return path.split("/").last()
            }

            override fun getSize(): Long {
                return fa.size
            }

            override fun getUser(): String {
                return "${fa.uid}"
            }

            override fun getGroup(): String {
                return "${fa.gid}"
            }

            override fun getTimestamp(): Calendar {
                return timestamp
            }

            override fun isDirectory(): Boolean {
                return fa.mode.type == FileMode.Type.DIRECTORY
            }

            override fun isFile(): Boolean {
                return fa.mode.type == FileMode.Type.REGULAR
            }

            override fun isSymbolicLink(): Boolean {
                return fa.mode.type == FileMode.Type.SYMLINK
            }

            override fun isUnknown(): Boolean {
                return !isDirectory() && !isFile() && !isSymbolicLink()
            }

            // No link target is read, so this is null even for a symbolic link.
            override fun getLink(): String? {
                return null
            }
        }
    }

    /**
     * The null check comes first, so a client that never connected returns false instead of
     * failing on socket. All four conditions must hold, so a connected but unauthenticated session
     * counts as not connected.
     */
    override fun isConnected(): Boolean {
        return client.let {
            null != it.socket && it.socket.isConnected && it.transport.isRunning() && it.transport.isAuthenticated
        }
    }

    override fun list(): List<File> {
        // Lists the server's root directory.
        return list("/")
    }

    /**
     * Tries password authentication, then keyboard-interactive; both take their answer from the
     * same finder.
     */
    override fun login(user: String, password: String) {
        val pw = password.toCharArray()
        try {
            val finder = OneOffPasswordFinder(pw, 3)
            val methods = listOf(PasswordAuth(finder), InteractiveAuth(ConnectionResult2(finder)))
            // The connection check runs before auth and throws IllegalStateException when connect
            // has not succeeded.
            check(client.isConnected) { "Not connected" }
            client.auth(user, methods)
        } finally {
            // The char copy of the password is blanked whether auth succeeds or throws.
            PasswordWiper.blankOut(pw)
        }
    }

    /**
     * Authenticates with a private key file. A key provider is chosen by the file's detected
     * format from the factories in the transport's config, and SSHException is thrown when none
     * matches that format. The passphrase reaches the provider through the finder.
     */
    override fun loginPrivKey(user: String, key: java.io.File, passphrase: String) {
        val path = key.path
        val pass = passphrase.toCharArray()
        val finder = OneOffPasswordFinder(pass, 1)
        val keyFile = java.io.File(path)
        val format = KeyFormatDetector.detectKeyFileFormat(keyFile)
        val factories = (client.transport.config as SshConfig).fileKeyProviderFactories
        val provider = NamedFactories.create(factories, format.toString()) as KeyFileProvider?
            ?: throw SSHException("No provider available for $format key file")
        provider.init(keyFile, finder)
        val methods = LinkedList<PublicKeyAuth>()
        // The list holds only the one provider, so exactly one public key attempt is made.
        for (source in listOf(provider)) {
            methods.add(PublicKeyAuth(source))
        }
        client.auth(user, methods)
    }

    /**
     * Sends a raw MKDIR request with empty attributes and waits up to the engine's timeout for a
     * status reply. A non-OK status throws, so true is returned only on success.
     */
    override fun mkdir(path: String): Boolean {
        val engine = getSftp().sftpEngine
        val attributes = FileAttributes.EMPTY
        val packet = engine.newRequest(PacketType.MKDIR)
        packet.putString(path, engine.subsystem.remoteCharset)
        packet.putFileAttributes(attributes)
        engine.request(packet).retrieve(engine.timeoutMs.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS).ensureStatusPacketIsOK()
        return true
    }

    /**
     * Builds the rename request by hand. With the empty flag set used here, type stays RENAME, no
     * extension name is added and flagBits stays 0, so the packet carries only the old and new
     * paths.
     */
    override fun rename(old: String, new: String): Boolean {
        val sftp = getSftp()
        val flags: Set<RenameFlags> = EnumSet.noneOf(RenameFlags::class.java)
        val engine = sftp.sftpEngine
        val subsystem = engine.subsystem
        // The posix-rename entry is kept only when the server advertised that extension, because
        // filterValues drops a null value.
        val extensions = mapOf("posix-rename@openssh.com" to engine.getServerExtensionData("posix-rename", "openssh.com")).filterValues { it != null }
        // Rename needs protocol version 1 or newer.
        if (engine.operativeProtocolVersion < 1) {
            throw SFTPException("RENAME is not supported in SFTPv" + engine.operativeProtocolVersion)
        }
        var type = PacketType.RENAME
        var extension: String? = null
        var flagBits = 0L
        if (!flags.isEmpty()) {
            // From SFTPv5 on, the flags travel as a bit mask after the two paths.
            if (engine.operativeProtocolVersion >= 5) {
                for (flag in flags) {
                    flagBits = flagBits or flag.longValue()
                }
            } else {
                // Below v5, an OVERWRITE rename becomes an EXTENDED posix-rename request when the
                // server offers that extension.
                if (flags.contains(RenameFlags.OVERWRITE) && extensions.containsKey("posix-rename@openssh.com")) {
                    type = PacketType.EXTENDED
                    extension = "posix-rename@openssh.com"
                } else {
                    if (flags.contains(RenameFlags.ATOMIC) && !flags.contains(RenameFlags.OVERWRITE)
                        && !flags.contains(RenameFlags.NATIVE)
                        && extensions.containsKey("posix-rename@openssh.com")
                    ) {
                        throw SFTPException(
                            "RENAME-FLAGS are not supported in SFTPv" + engine.operativeProtocolVersion
                                    + " but the \"posix-rename@openssh.com\" extension could be used as fallback if OVERWRITE behaviour is acceptable (needs to be activated via RenameFlags.OVERWRITE)."
                        )
                    }
                    // Without a usable extension, the requested flags are dropped only when NATIVE
                    // is among them; otherwise the request is refused before anything is sent.
                    if (!flags.contains(RenameFlags.NATIVE)) {
                        throw SFTPException(
                            "RENAME-FLAGS are not supported in SFTPv" + engine.operativeProtocolVersion
                                    + " and no supported server extension could be found to achieve a similar result."
                        )
                    }
                    org.slf4j.LoggerFactory.getLogger(SFTPClient::class.java).debug(
                        "Flags are not supported but NATIVE-flag allows to ignore other requested flags: "
                                + flags.toString()
                    )
                }
            }
        }
        val packet = engine.newRequest(type)
        if (extension != null) {
            packet.putString(extension)
        }
        packet.putString(old, subsystem.remoteCharset)
        packet.putString(new, subsystem.remoteCharset)
        if (flagBits != 0L) {
            packet.putUInt64(flagBits)
        }
        // Any status reply other than OK throws.
        engine.request(packet).retrieve(engine.timeoutMs.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS).ensureStatusPacketIsOK()
        return true
    }

    /**
     * Removes a file with a raw REMOVE request; a status other than OK throws.
     */
    override fun rm(path: String): Boolean {
        val engine = getSftp().sftpEngine
        val packet = engine.newRequest(PacketType.REMOVE)
        packet.putString(path, engine.subsystem.remoteCharset)
        engine.request(packet).retrieve(engine.timeoutMs.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS).ensureStatusPacketIsOK()
        return true
    }

    /**
     * Removes a directory with RMDIR. It reads the status itself and, when it is not OK, throws an
     * SFTPException carrying the code and the server's message text.
     */
    override fun rmDir(path: String): Boolean {
        val engine = getSftp().sftpEngine
        val packet = engine.newRequest(PacketType.RMDIR)
        packet.putString(path, engine.subsystem.remoteCharset)
        val response = engine.request(packet).retrieve(engine.timeoutMs.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
        val code = response.readStatusCode()
        if (code != Response.StatusCode.OK) {
            throw SFTPException(code, response.readString())
        }
        return true
    }

    /**
     * Uploads stream under name, or into name when name is an existing directory. Returns true or
     * throws.
     */
    override fun upload(name: String, stream: InputStream): Boolean {
        val transfer = getSftp().fileTransfer
        val source = InputStreamSourceFile(name, stream)
        val uploader: SFTPFileTransfer = transfer
        val listener = transfer.transferListener
        val isDirectory = try {
            // Only a NO_SUCH_FILE reply means the target is absent, which counts as not a
            // directory; any other SFTP error is rethrown.
            getSftp().sftpEngine.stat(name).mode.type == FileMode.Type.DIRECTORY
        } catch (e: SFTPException) {
            if ((e.statusCode ?: Response.StatusCode.UNKNOWN) != Response.StatusCode.NO_SUCH_FILE) {
                throw e
            }
            org.slf4j.LoggerFactory.getLogger(SFTPClient::class.java).debug("isDir: {} does not exist", name)
            false
        }
        if (isDirectory) {
            val adjustedPath = getSftp().sftpEngine.pathHelper.adjustForParent(name, name)
            // upload sends the file with a listener from listener.file and then sets its attributes
            uploader.upload(source, adjustedPath)
        } else {
            val sourceName = source.name
            // as above, under name itself
            uploader.upload(source, name)
        }
        return true
    }

    /**
     * Opens the directory with a raw OPENDIR request, which must be answered with a HANDLE packet
     * or ensurePacketTypeIs throws. The handle is scanned with the ALL selector, the directory is
     * closed by use even if scanning fails, and each entry is wrapped in an SFTPFile.
     */
    override fun list(path: String): List<File> {
        val files: MutableList<File> = ArrayList()
        val sftp = getSftp()
        val filter = AllEntriesFilter.ALL
        val engine = sftp.sftpEngine
        val packet = engine.newRequest(PacketType.OPENDIR)
        packet.putString(path, engine.subsystem.remoteCharset)
        val response = engine.request(packet).retrieve(engine.timeoutMs.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
        response.ensurePacketTypeIs(PacketType.HANDLE)
        val handle = response.readBytes()
        val list = net.schmizz.sshj.sftp.RemoteDirectory(engine, path, handle).use { it.scan(filter) }
        list.forEach { files.add(SFTPFile(it)) }
        return files;
    }


}
