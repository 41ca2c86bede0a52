/*
 * Answers AVBL: it replies 213 with File.usableSpace of the resolved folder, and 550 when the path
 * cannot be resolved, is not a directory, or has no java.io.File behind it.
 */
package com.melvalio.ftpservice.server.commands

import org.apache.ftpserver.command.AbstractCommand
import org.apache.ftpserver.ftplet.DefaultFtpReply
import org.apache.ftpserver.ftplet.FtpFile
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.impl.FtpIoSession
import org.apache.ftpserver.impl.FtpServerContext
import java.io.File

/**
 * This command tells the FTP client how many bytes are free in a directory (the working directory
 * when none is given).
 */
class AVBL : AbstractCommand() {

    override fun execute(session: FtpIoSession, context: FtpServerContext, request: FtpRequest) {
        session.resetState()
        val arg = request.argument
        // Any throwable from the view while resolving the path becomes null, which is answered
        // with 550.
        val file: FtpFile? = try {
            if (arg.isNullOrBlank()) session.fileSystemView.workingDirectory else session.fileSystemView.getFile(arg)
        } catch (e: Throwable) {
            null
        }
        // usableSpace needs a java.io.File, so any other kind of physical file also gets 550.
        val physical = file?.physicalFile as? File
        if (file == null || !file.isDirectory || physical == null) {
            session.write(DefaultFtpReply(550, "$arg: not a directory"))
            return
        }
        // The count is sent as a plain decimal number of bytes.
        session.write(DefaultFtpReply(213, physical.usableSpace.toString()))
    }
}
