/*
 * Answers MLST: the argument, or the working directory when it is blank, is resolved as in AVBL,
 * and the reply is 250 with three lines: a heading, one line of facts and End. A path that cannot
 * be resolved or does not exist gets 550 instead.
 */
package com.melvalio.ftpservice.server.commands

import org.apache.ftpserver.command.AbstractCommand
import org.apache.ftpserver.ftplet.DefaultFtpReply
import org.apache.ftpserver.ftplet.FtpFile
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.impl.FtpIoSession
import org.apache.ftpserver.impl.FtpServerContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * This command sends the FTP client the machine-readable facts of one file or directory (the
 * working directory when none is given), in the form MLSD uses for each entry.
 */
class MLST : AbstractCommand() {

    override fun execute(session: FtpIoSession, context: FtpServerContext, request: FtpRequest) {
        session.resetState()
        val arg = request.argument
        val file: FtpFile? = try {
            if (arg.isNullOrBlank()) session.fileSystemView.workingDirectory else session.fileSystemView.getFile(arg)
        } catch (e: Throwable) {
            null
        }
        if (file == null || !file.doesExist()) {
            session.write(DefaultFtpReply(550, "$arg: no such file or directory"))
            return
        }
        val facts = StringBuilder()
        // Facts are name=value pairs, each ending in ';', followed by one space and the client
        // path; a folder gives Type=dir;Size=; then the Modify fact, a space and its path.
        facts.append("Type=").append(if (file.isDirectory) "dir" else "file").append(';')
        // Only regular files get a number; directories get an empty Size value.
        facts.append("Size=").append(if (file.isFile) file.size else "").append(';')
        // lastModified is in epoch milliseconds and is written as yyyyMMddHHmmss in UTC, not in
        // the device's time zone.
        facts.append("Modify=").append(SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(file.lastModified))).append(';')
        facts.append(' ').append(file.absolutePath)
        // CRLF separates the heading, the facts line and End, so the reply spans several lines.
        session.write(DefaultFtpReply(250, "Listing ${file.absolutePath}\r\n$facts\r\nEnd"))
    }
}
