/*
 * Exposes the device's whole file system to one FTP session through root-shell files. normalize
 * turns each client name into an absolute device path against currentPath, and fileAt wraps that
 * path in a SuFtpFile, made from fileFactory's SuFile and the session user. currentPath starts at
 * the normalized home directory and changes only when changeWorkingDirectory finds a directory at
 * the new path.
 */
package com.melvalio.ftpservice.server

import app.ftp.SuFtpFile
import com.topjohnwu.superuser.io.SuFile
import org.apache.ftpserver.ftplet.FileSystemView
import org.apache.ftpserver.ftplet.FtpFile
import org.apache.ftpserver.ftplet.User

/**
 * The files a client sees in root mode: the device's whole file system, read and written through
 * the root shell (SuFtpFile). Client paths are the device's own absolute paths; the session starts
 * in the user's home directory.
 */
class RootFileSystemView(
    private val user: User,
    private val fileFactory: SuFileFactory
) : FileSystemView {

    /** Makes the root-shell file for a device path. */
    interface SuFileFactory {
        fun create(path: String): SuFile
    }

    class DefaultSuFileFactory : SuFileFactory {
        override fun create(path: String): SuFile = SuFile(path)
    }

    /**
     * A missing home directory falls back to "/"; normalizing here also tidies the stored value,
     * so a home of "/sdcard/" is kept as "/sdcard".
     */
    private val homePath: String = normalize("/", user.homeDirectory ?: "/")

    private var currentPath: String = homePath

    override fun getHomeDirectory(): FtpFile = fileAt(homePath)

    override fun getWorkingDirectory(): FtpFile = fileAt(currentPath)

    override fun changeWorkingDirectory(dir: String): Boolean {
        val path = normalize(currentPath, dir)
        // The check uses a new SuFtpFile; when it fails, currentPath keeps its value.
        if (!fileAt(path).isDirectory) return false
        currentPath = path
        return true
    }

    override fun getFile(file: String): FtpFile = fileAt(normalize(currentPath, file))

    override fun isRandomAccessible(): Boolean = false

    override fun dispose() {}

    private fun fileAt(path: String): SuFtpFile {
        // The name is the last path segment, so "/data/local/note.txt" gives "note.txt"; the root
        // keeps "/" as its name.
        val name = if (path == "/") "/" else path.substringAfterLast('/')
        return SuFtpFile(name, fileFactory.create(path), user)
    }

    /** Resolves name against base; "." and ".." are applied and "/" is the top. */
    private fun normalize(base: String, name: String): String {
        // Same rules as the storage view: an absolute name ignores base, and ".." at "/" stays at
        // "/".
        val start = if (name.startsWith("/")) "" else base
        val parts = ArrayList<String>()
        for (part in "$start/$name".replace('\\', '/').split('/')) {
            when (part) {
                "", "." -> Unit
                ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                else -> parts.add(part)
            }
        }
        return "/" + parts.joinToString("/")
    }
}
