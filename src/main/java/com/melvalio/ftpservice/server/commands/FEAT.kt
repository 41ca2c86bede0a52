package com.melvalio.ftpservice.server.commands

import com.melvalio.ftpservice.AppConfig
import com.melvalio.ftpservice.R
import org.apache.ftpserver.command.AbstractCommand
import org.apache.ftpserver.ftplet.DefaultFtpReply
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.impl.FtpIoSession
import org.apache.ftpserver.impl.FtpServerContext

/**
 * This command lists the optional features supported by the server.
 */
class FEAT : AbstractCommand() {

    override fun execute(session: FtpIoSession, context: FtpServerContext, request: FtpRequest) {
        // Clears state left by earlier commands so it cannot carry into the next one.
        session.resetState()
        // Replies 211 with the feature text from string resources, or with a null message when
        // AppConfig.getInstance() is null.
        session.write(DefaultFtpReply(211, AppConfig.getInstance()?.getString(R.string.ftp_command_FEAT)))
    }
}
