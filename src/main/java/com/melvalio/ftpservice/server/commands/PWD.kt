/*
 * Answers PWD with reply 257 and the working directory in double quotes, taking the path from the
 * session's file system view.
 */
package com.melvalio.ftpservice.server.commands

import org.apache.ftpserver.command.AbstractCommand
import org.apache.ftpserver.ftplet.DefaultFtpReply
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.impl.FtpIoSession
import org.apache.ftpserver.impl.FtpServerContext

/**
 * This command sends the FTP client the path of the working directory, with any double quote in
 * it doubled as RFC 959 asks.
 */
class PWD : AbstractCommand() {

    override fun execute(session: FtpIoSession, context: FtpServerContext, request: FtpRequest) {
        session.resetState()
        // A folder named a"b at the top is sent as "/a""b", so the client can still find where the
        // quoted path ends.
        val path = session.fileSystemView.workingDirectory.absolutePath.replace("\"", "\"\"")
        session.write(DefaultFtpReply(257, "\"$path\" is current directory."))
    }
}
