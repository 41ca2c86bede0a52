/*
 * Adapts one sshj directory entry to the app's File interface and answers every query from the
 * name and attributes captured when the object is built.
 */
package com.melvalio.example.ftp_client.core.providers.sftp

import androidx.annotation.Keep

import com.melvalio.example.ftp_client.core.providers.File

import java.util.Calendar
import java.util.Date

import net.schmizz.sshj.sftp.FileAttributes
import net.schmizz.sshj.sftp.FileMode
import net.schmizz.sshj.sftp.RemoteResourceInfo

/**
 * SFTPClient.list builds one of these for each scanned entry.
 */
@Keep
class SFTPFile(file: RemoteResourceInfo) : File {
    private val f_file: RemoteResourceInfo = file
    private val fa: FileAttributes = f_file.attributes
    /**
     * Computed once: mtime in seconds times 1000 gives Date's milliseconds.
     */
    private val timestamp: Calendar = Calendar.getInstance().apply { time = Date(fa.mtime * 1000L) }


    override fun getName(): String {
        return f_file.name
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

    /**
     * Unknown covers every type that is neither a directory, a regular file nor a symlink, such as
     * a FIFO or a device.
     */
    override fun isUnknown(): Boolean {
        return !isDirectory() && !isFile() && !isSymbolicLink()
    }

    /**
     * No link target is read, so symlinks also report null.
     */
    override fun getLink(): String? {
        return null
    }
}
