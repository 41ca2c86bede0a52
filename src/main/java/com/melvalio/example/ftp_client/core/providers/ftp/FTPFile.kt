/*
 * Wraps one commons-net listing entry and answers Client's File queries from it, putting defaults
 * in place of its nullable fields.
 */
package com.melvalio.example.ftp_client.core.providers.ftp

import androidx.annotation.Keep
import com.melvalio.example.ftp_client.core.providers.File
import java.util.Calendar
import org.apache.commons.net.ftp.FTPFile as NetFTPFile

/** An entry of an FTP listing. */
@Keep
class FTPFile(private val file: NetFTPFile) : File {

    override fun getName(): String = file.name

    override fun getSize(): Long = file.size

    /**
     * Gives an empty string when the listing had no owner; getGroup does the same for a missing
     * group.
     */
    override fun getUser(): String = file.user ?: ""

    override fun getGroup(): String = file.group ?: ""

    /**
     * A missing date becomes a calendar at epoch zero, so this never returns null.
     */
    override fun getTimestamp(): Calendar = file.timestamp ?: Calendar.getInstance().apply { timeInMillis = 0L }

    override fun isDirectory(): Boolean = file.isDirectory

    override fun isFile(): Boolean = file.isFile

    override fun isSymbolicLink(): Boolean = file.isSymbolicLink

    override fun isUnknown(): Boolean = file.isUnknown

    override fun getLink(): String? = file.link
}
