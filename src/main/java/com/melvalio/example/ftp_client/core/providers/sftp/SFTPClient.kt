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
import net.schmizz.sshj.sftp.RemoteResourceInfo as d_2
import net.schmizz.sshj.sftp.SFTPClient as e_2
import net.schmizz.sshj.sftp.g_2
import net.schmizz.sshj.transport.TransportException

import progress.Section

import net.schmizz.sshj.userauth.password.PasswordUtils as PasswordWiper

import sftpsupport.DeleteApiResult

import net.schmizz.sshj.Config as SshConfig
import net.schmizz.sshj.SSHClient as SshConnection

import streams.InputStreamSourceFile
import streams.OutputStreamDestFile

/**
 * Client backed by one SshConnection; the SFTP session on top of it is created on first use and
 * shared by every later operation.
 */
@Keep
class SFTPClient(private val context: Context) : Client {

    private val client = SshConnection()

    private var sftpClient: e_2? = null

    override var implicit: Boolean = false
    override var privateData: Boolean = false
    override var passive: Boolean = false
    override var utf8: Boolean = false

    /**
     * Requires a connected and authenticated connection, otherwise it throws; the first session
     * built is cached and returned from then on.
     */
    private fun getSftp(): e_2 {
        if (sftpClient == null) {
            client.checkConnected()
            if (false == client.transport.isAuthenticated) {
                throw java.lang.IllegalStateException("Not authenticated")
            }
            val tsftp = e_2(client)
            sftpClient = tsftp
            return tsftp
        }
        return sftpClient!!
    }


    /**
     * The host-key verifier is registered before the socket is opened, so it is in place by the
     * time onConnect runs.
     */
    override fun connect(host: String, port: Int) {
        // Reuse the key verifier kept in the connection screen's state when there is one
        val found: KeyVerifier? = try {
            val stateField = FTPConnectionActivity::class.java.getDeclaredField("state")
            stateField.isAccessible = true
            val state = stateField.get(context)
            val kvField = state.javaClass.getDeclaredField("kv")
            kvField.isAccessible = true
            kvField.get(state) as? KeyVerifier
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val verifier = found ?: KeyVerifier(context)
        val keyExchanger = client.transport.keyExchanger
        synchronized(keyExchanger) {
            keyExchanger.c.add(verifier)
        }
        val socketFactory = client.socketFactory
        client.hostname = host
        client.port = port
        val socket = socketFactory.createSocket()
        client.socket = socket
        // The factory may hand back a socket that is already connected; a timeout of 0 means the
        // connect waits with no limit.
        if (!socket.isConnected) {
            socket.connect(InetSocketAddress(host, port), 0)
        }
        client.onConnect()
    }

    @Throws(IOException::class)
    override fun download(name: String, stream: OutputStream): Boolean {
        val transfer = getSftp().b
        val destination = OutputStreamDestFile(stream)
        val components = transfer.engine.d.getComponents(name)
        val attributes = transfer.engine.y(name)
        val listener = transfer.transferListener
        val remote = d_2(components, attributes)
        // FileMode.Type ordinals: 4 = REGULAR, 5 = DIRECTORY, 7 = UNKNOWN
        val ordinal = remote.b.a.b.ordinal
        // Only a regular file is copied. A directory throws after logging, an unknown type is
        // treated as regular with a warning, and any other type is an IOException.
        if (ordinal != 4) {
            if (ordinal == 5) {
                val dirName = remote.a.name
                listener.log.debug(dirName, "started transferring directory `{}`")
                Section(listener.relativePath + dirName + "/", listener.loggerFactory)
                throw AssertionError("Unimplemented")
            }
            if (ordinal != 7) {
                throw IOException("$remote is not a regular file or directory")
            }
            transfer.log.warn(
                remote.a.path,
                "Server did not supply information about the type of file at `{}` -- assuming it is a regular file!"
            )
        }
        val copyListener = listener.file(remote.b.c, remote.a.name)
        val remotePath = remote.a
        val remoteFile = transfer.engine.l(remotePath.path, EnumSet.of(OpenMode.READ))
        // The remote handle, the remote input and the caller's stream are all closed after the
        // copy, even when it fails, so the caller must not reuse the stream.
        remoteFile.use { file ->
            transfer.log.debugArgs(remotePath.path, 0L, "Attempting to download {} with offset={}")
            file.a_2(16, 0L).use { input ->
                stream.use { output ->
                    val copier = DbxFilesClient(input, output, transfer.engine.a)
                    // Copy chunks match the remote window's maximum packet size.
                    copier.bufferSize = transfer.engine.f.remoteWindow.maxPacketSize
                    copier.keepFlushing = false
                    copier.listener = copyListener
                    copier.copy()
                }
            }
        }
        // Attributes are only logged here, never applied to the destination.
        if (transfer.preserveAttributes) {
            val remoteAttributes = remote.b
            // Keeps the low 12 mode bits (permissions plus setuid/setgid/sticky): a mode of
            // 0100644 gives 0644.
            val permissions = remoteAttributes.a.a and 0xfff
            val destinationLog = destination.log
            destinationLog.debugValue(Integer.toOctalString(permissions), "permissions = {}")
            if (FileAttributes.Flag.ACMODTIME.a(remoteAttributes.b)) {
                destinationLog.debugValue(remoteAttributes.f, "atime = {}")
                destinationLog.debugValue(remoteAttributes.g, "mtime = {}")
            }
        }
        // Always true; failures surface as exceptions.
        return true
    }

    @Throws(TransportException::class)
    override fun exit(): Boolean {
        // The session is closed before the transport is disconnected; getSftp throws on an
        // unauthenticated client, so disconnect is not reached then.
        getSftp().close()
        client.disconnect()
        return true
    }

    /**
     * Attributes are fetched once here; the returned object is a snapshot and does not follow
     * later remote changes.
     */
    override fun file(path: String): File {
        val fa =  getSftp().sftpEngine.stat(path)
        return object : File {
            private val timestamp: Calendar = Calendar.getInstance().apply { time = Date(fa.mtime) }

            override fun getName(): String {
                // The text after the last "/": "/a/b.txt" gives "b.txt", and a path ending in "/"
                // gives an empty name.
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

            override fun getLink(): String? {
                return null
            }
        }
    }

    override fun isConnected(): Boolean {
        return client.let {
            // All four must hold; a socket that is open but not yet authenticated reports false.
            null != it.socket && it.socket.isConnected && it.transport.isRunning() && it.transport.isAuthenticated
        }
    }

    override fun list(): List<File> {
        return list("/")
    }

    override fun login(user: String, password: String) {
        // Copied to a char array so it can be wiped in the finally block, whether authentication
        // succeeds or throws.
        val pw = password.toCharArray()
        try {
            val finder = OneOffPasswordFinder(pw, 3)
            // Password and keyboard-interactive auth share one finder.
            val methods = listOf(PasswordAuth(finder), InteractiveAuth(ConnectionResult2(finder)))
            client.checkConnected()
            client.auth(user, methods)
        } finally {
            PasswordWiper.blankOut(pw)
        }
    }

    override fun loginPrivKey(user: String, key: java.io.File, passphrase: String) {
        val path = key.path
        val pass = passphrase.toCharArray()
        val finder = OneOffPasswordFinder(pass, 1)
        val keyFile = java.io.File(path)
        // The provider is picked from the detected format; with no matching factory an
        // SSHException is thrown before any auth attempt.
        val format = KeyFormatDetector.detectKeyFileFormat(keyFile)
        val factories = (client.transport.config as SshConfig).fileKeyProviderFactories
        val provider = NamedFactories.create(factories, format.toString()) as KeyFileProvider?
            ?: throw SSHException("No provider available for $format key file")
        provider.init(keyFile, finder)
        val methods = LinkedList<PublicKeyAuth>()
        for (source in listOf(provider)) {
            methods.add(PublicKeyAuth(source))
        }
        client.auth(user, methods)
    }

    override fun mkdir(path: String): Boolean {
        val engine = getSftp().a
        val attributes = FileAttributes.i
        val packet = engine.c(PacketType.MKDIR)
        packet.putString(engine.f.remoteCharset, path)
        packet.putAttributes(attributes)
        engine.a(packet).G()
        // True whenever no exception is thrown.
        return true
    }

    override fun rename(old: String, new: String): Boolean {
        val sftp = getSftp()
        // Always empty, so the flag branch below never runs: a plain RENAME with no extension name
        // and no flag bits is sent.
        val flags: Set<RenameFlags> = EnumSet.noneOf(RenameFlags::class.java)
        val engine = sftp.a
        val subsystem = engine.f
        val extensions = engine.k
        // Servers whose version, as reported in the message, is below 1 are rejected before
        // anything is sent.
        if (engine.j < 1) {
            throw SFTPException("RENAME is not supported in SFTPv" + engine.j)
        }
        var type = PacketType.RENAME
        var extension: String? = null
        var flagBits = 0L
        if (!flags.isEmpty()) {
            if (engine.j >= 5) {
                for (flag in flags) {
                    flagBits = flagBits or flag.a
                }
            } else {
                if (flags.contains(RenameFlags.OVERWRITE) && extensions.containsKey("posix-rename@openssh.com")) {
                    type = PacketType.EXTENDED
                    extension = "posix-rename@openssh.com"
                } else {
                    if (flags.contains(RenameFlags.ATOMIC) && !flags.contains(RenameFlags.OVERWRITE)
                        && !flags.contains(RenameFlags.NATIVE)
                        && extensions.containsKey("posix-rename@openssh.com")
                    ) {
                        throw SFTPException(
                            "RENAME-FLAGS are not supported in SFTPv" + engine.j
                                    + " but the \"posix-rename@openssh.com\" extension could be used as fallback if OVERWRITE behaviour is acceptable (needs to be activated via RenameFlags.OVERWRITE)."
                        )
                    }
                    if (!flags.contains(RenameFlags.NATIVE)) {
                        throw SFTPException(
                            "RENAME-FLAGS are not supported in SFTPv" + engine.j
                                    + " and no supported server extension could be found to achieve a similar result."
                        )
                    }
                    engine.b.debugMessage(
                        "Flags are not supported but NATIVE-flag allows to ignore other requested flags: "
                                + flags.toString()
                    )
                }
            }
        }
        val packet = engine.c(type)
        if (extension != null) {
            // Wire order: the extension name, if any, comes before both paths; flag bits follow
            // the paths only when non-zero.
            packet.putText(extension)
        }
        packet.putString(subsystem.remoteCharset, old)
        packet.putString(subsystem.remoteCharset, new)
        if (flagBits != 0L) {
            packet.putLong(flagBits)
        }
        engine.a(packet).G()
        return true
    }

    override fun rm(path: String): Boolean {
        val engine = getSftp().a
        val packet = engine.c(PacketType.REMOVE)
        packet.putString(engine.f.remoteCharset, path)
        engine.a(packet).G()
        return true
    }

    override fun rmDir(path: String): Boolean {
        val engine = getSftp().a
        val packet = engine.c(PacketType.RMDIR)
        packet.putString(engine.f.remoteCharset, path)
        val response = engine.a(packet)
        // Unlike rm and mkdir, the status is checked here and any non-OK code is thrown as its
        // exception.
        val code = response.I()
        if (code != Response.StatusCode.OK) {
            throw response.H(code)
        }
        return true
    }

    override fun upload(name: String, stream: InputStream): Boolean {
        val transfer = getSftp().b
        val source = InputStreamSourceFile(name, stream)
        val uploader = g_2(transfer, source, name)
        val listener = transfer.transferListener
        // A missing target means "not a directory"; any other SFTP error, including one without a
        // status code, is rethrown.
        val isDirectory = try {
            transfer.engine.y(name).a.b == FileMode.Type.DIRECTORY
        } catch (e: SFTPException) {
            if ((e.c ?: Response.StatusCode.UNKNOWN) != Response.StatusCode.NO_SUCH_FILE) {
                throw e
            }
            transfer.log.debug(name, "isDir: {} does not exist")
            false
        }
        // An existing remote directory receives the upload under a path resolved inside it;
        // otherwise the upload goes to name itself.
        if (isDirectory) {
            val adjustedPath = DeleteApiResult.resolvePath(name, name, transfer.engine.d.separator)
            uploader.b(listener.file(source.getLength(), name), source, adjustedPath)
            uploader.a(source, adjustedPath)
        } else {
            val sourceName = source.name
            uploader.b(listener.file(source.getLength(), sourceName), uploader.a, uploader.b)
            uploader.a(source, name)
        }
        return true
    }

    override fun list(path: String): List<File> {
        val files: MutableList<File> = ArrayList()
        val sftp = getSftp()
        val filter = AllEntriesFilter.ALL
        val engine = sftp.sftpEngine
        val packet = engine.newRequest(PacketType.OPENDIR)
        packet.putString(path, engine.subsystem.remoteCharset)
        val response = engine.a(packet)
        // The reply must be a HANDLE; the directory handle is closed by use once all entries are
        // read.
        response.ensurePacketTypeIs(PacketType.HANDLE)
        val handle = response.readBytes()
        val list = net.schmizz.sshj.sftp.RemoteDirectory(engine, path, handle).use { it.scan(filter) }
        list.forEach { files.add(SFTPFile(it)) }
        return files;
    }


}
