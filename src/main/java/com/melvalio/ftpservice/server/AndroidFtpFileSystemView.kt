/*
 * Maps FTP client paths onto one folder on the device and wraps each resolved file so the FTP
 * server can list, read, write, rename and delete it. A client name is first made absolute against
 * currentPath by normalize, then turned into a java.io.File by toLocal, and the pair becomes an
 * AndroidFtpFile. currentPath is the only mutable state: changeWorkingDirectory replaces it only
 * after the target is found to be a directory, and every later getFile resolves relative names
 * against it. Resumed transfers enter through the offset taken by createOutputStream and
 * createInputStream.
 */
package com.melvalio.ftpservice.server

import android.content.Context
import org.apache.ftpserver.ftplet.FileSystemView
import org.apache.ftpserver.ftplet.FtpFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

/**
 * The files a client of the FTP server sees: the folder rootPath of the device's storage shown as
 * "/". Client paths are resolved against the working directory and can never leave rootPath.
 */
class AndroidFtpFileSystemView(
    private val context: Context,
    private val rootPath: String
) : FileSystemView {

    /**
     * Made once; toLocal joins every client path onto this File, so every wrapped file lies under
     * it.
     */
    private val root = File(rootPath)

    /** The working directory as the client sees it, always starting with "/". */
    private var currentPath = "/"

    /**
     * The home directory is the root whatever the working directory is.
     */
    override fun getHomeDirectory(): FtpFile = AndroidFtpFile("/", root)

    override fun getWorkingDirectory(): FtpFile = AndroidFtpFile(currentPath, toLocal(currentPath))

    /**
     * Because normalize runs first, "../x" from "/a/b" becomes "/a/x"; when the check fails,
     * currentPath keeps its old value and false is returned.
     */
    override fun changeWorkingDirectory(dir: String): Boolean {
        val path = normalize(dir)
        if (!toLocal(path).isDirectory) return false
        currentPath = path
        return true
    }

    override fun getFile(file: String): FtpFile {
        val path = normalize(file)
        return AndroidFtpFile(path, toLocal(path))
    }

    override fun isRandomAccessible(): Boolean = true

    override fun dispose() {}

    /** Resolves name against the working directory; "." and ".." are applied, "/" is the top. */
    private fun normalize(name: String): String {
        // An absolute name ignores the working directory; a relative one is appended to it, so
        // "sub" from "/music" gives "/music/sub".
        val start = if (name.startsWith("/")) "" else currentPath
        val parts = ArrayList<String>()
        // Backslashes count as separators, empty segments from doubled slashes are skipped, and a
        // ".." at the top is dropped, so "/../../docs" gives "/docs".
        for (part in "$start/$name".replace('\\', '/').split('/')) {
            when (part) {
                "", "." -> Unit
                ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                else -> parts.add(part)
            }
        }
        return "/" + parts.joinToString("/")
    }

    /**
     * The leading "/" is cut off so that File(root, ...) treats the rest as relative to root;
     * "/a/b" becomes root/a/b.
     */
    private fun toLocal(path: String): File = if (path == "/") root else File(root, path.substring(1))

    /** One file or folder under rootPath; path is the client's view of it. */
    inner class AndroidFtpFile(private val path: String, private val file: File) : FtpFile {

        override fun getAbsolutePath(): String = path

        // Without this case the root would report the device folder's own name; clients see it as
        // "/".
        override fun getName(): String = if (path == "/") "/" else file.name

        override fun isHidden(): Boolean = file.isHidden

        override fun isDirectory(): Boolean = file.isDirectory

        override fun isFile(): Boolean = file.isFile

        override fun doesExist(): Boolean = file.exists()

        override fun isReadable(): Boolean = file.canRead()

        // A file that does not exist yet counts as writable when its parent folder is writable, so
        // the upload of a new file can pass this check.
        override fun isWritable(): Boolean =
            if (file.exists()) file.canWrite() else file.parentFile?.canWrite() == true

        // The root can never be removed, whatever its permissions.
        override fun isRemovable(): Boolean = path != "/" && isWritable

        override fun getOwnerName(): String = "user"

        override fun getGroupName(): String = "user"

        override fun getLinkCount(): Int = if (file.isDirectory) 3 else 1

        override fun getLastModified(): Long = file.lastModified()

        override fun setLastModified(time: Long): Boolean = file.setLastModified(time)

        override fun getSize(): Long = file.length()

        override fun getPhysicalFile(): Any = file

        override fun mkdir(): Boolean = file.mkdir()

        override fun delete(): Boolean = isRemovable && file.delete()

        // Only a destination backed by a java.io.File can be a target; File.renameTo reports
        // failure by returning false rather than throwing.
        override fun move(destination: FtpFile): Boolean {
            val target = destination.physicalFile as? File ?: return false
            return path != "/" && file.renameTo(target)
        }

        override fun listFiles(): List<FtpFile> {
            // File.listFiles returns null for a non-directory or a folder it cannot read, and that
            // becomes an empty list.
            val children = file.listFiles() ?: return emptyList()
            // Child paths are built from the client path, not the device path; the root gets an
            // empty base so children read "/name" and not "//name".
            val base = if (path == "/") "" else path
            return children.sortedBy { it.name }.map { AndroidFtpFile("$base/${it.name}", it) }
        }

        override fun createOutputStream(offset: Long): OutputStream {
            // Offset 0 opens the file fresh, cutting it to zero length before the first write.
            if (offset == 0L) return FileOutputStream(file)
            // A resumed upload writes from offset on and drops what followed.
            val raf = RandomAccessFile(file, "rw")
            // setLength comes before seek: a 10000-byte file resumed at offset 4000 is cut to 4000
            // bytes, and writing continues from there.
            raf.setLength(offset)
            raf.seek(offset)
            // The wrapper passes writes to the RandomAccessFile and closes it when the stream is
            // closed.
            return object : OutputStream() {
                override fun write(b: Int) = raf.write(b)
                override fun write(b: ByteArray, off: Int, len: Int) = raf.write(b, off, len)
                override fun close() = raf.close()
            }
        }

        override fun createInputStream(offset: Long): InputStream {
            val stream = FileInputStream(file)
            // The stream is moved to offset before it is returned, so the caller reads from that
            // point on.
            if (offset > 0) stream.skip(offset)
            return stream
        }
    }
}
