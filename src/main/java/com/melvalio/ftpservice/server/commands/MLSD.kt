package com.melvalio.ftpservice.server.commands

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.text.isBlank
import android.annotation.SuppressLint
import com.melvalio.ftpservice.AppConfig
import com.melvalio.ftpservice.server.AndroidFileSystemFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.apache.ftpserver.command.AbstractCommand
import org.apache.ftpserver.ftplet.DefaultFtpReply
import org.apache.ftpserver.ftplet.FtpFile
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.impl.FtpIoSession
import org.apache.ftpserver.impl.FtpServerContext

/**
 * This command sends the FTP client a machine-readable listing of a directory.
 */
class MLSD : AbstractCommand() {

    @SuppressLint("DiscouragedApi")
    @Suppress("SameParameterValue")
    private fun doWriteReply(session: FtpIoSession, code: Int, key: String, arg: String? = null) {
        val packageName = AppConfig.getInstance()?.packageName
        val resources = AppConfig.getInstance()?.resources
        // the message is looked up by name from the string resources
        val message = resources?.getString(resources.getIdentifier("$packageName:string/ftp_error_$key", null, null), arg)
        session.write(DefaultFtpReply(code, message))
    }

    private fun replyError(session: FtpIoSession, key: String, arg: String? = null) {
        return doWriteReply(session, 550, key, arg)
    }

    override fun execute(session: FtpIoSession, context: FtpServerContext, request: FtpRequest) {
        val arg = request.argument

        // This file system gets 502 before any path is resolved.
        if (context.fileSystemManager is AndroidFileSystemFactory) {
            return doWriteReply(session, 502, "MLSD.notimplemented")
        }

        // get some line feed
        val lf = "\r\n"
        // get the requested directory, or the home directory if none is given
        val file: FtpFile? = if (arg != null && !arg.isBlank()) {
            try {
                session.fileSystemView.getFile(arg)
            } catch (e: Throwable) {
                null
            }
        } else {
            session.fileSystemView.homeDirectory
        }

        // if the path is not a directory, we can not list files
        if (file == null || !file.isDirectory) {
            return replyError(session, "MLSD.notadirectory", arg)
        }

        val it: List<FtpFile> = file.listFiles()
        val sb = StringBuilder()
        // for every file in the directory, add a line to our result
        for (file1 in it) {
            // Entries that are neither files nor directories are left out.
            if (!file1.isFile && !file1.isDirectory) {
                continue
            }
            sb.append("Type=").append(if ((file1.isDirectory)) "dir" else "file").append(';')
            // Directories get an empty Size value.
            sb.append("Size=").append(if ((file1.isFile)) file1.size else "").append(';')
            // Fourteen digits in UTC.
            sb.append("Modify=").append(SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(file1.lastModified))).append(';')
            sb.append(file1.name)
            sb.append(lf)
        }

        // write the listing to the client
        session.write(DefaultFtpReply(250, sb.toString()))
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(MLSD::class.java)
    }
}
