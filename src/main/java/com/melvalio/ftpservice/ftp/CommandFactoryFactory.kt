/*
 * Builds the command factory for the Apache FTP server, always registering this app's MLST and
 * MLSD handlers and adding AVBL, FEAT and PWD only when the server is not limited.
 */
package com.melvalio.ftpservice.ftp

import androidx.annotation.Keep

import com.melvalio.ftpservice.server.commands.AVBL
import com.melvalio.ftpservice.server.commands.FEAT
import com.melvalio.ftpservice.server.commands.MLSD
import com.melvalio.ftpservice.server.commands.MLST
import com.melvalio.ftpservice.server.commands.PWD

import org.apache.ftpserver.command.CommandFactory

@Keep
object CommandFactoryFactory {

    /**
     * Each addCommand maps a command name to its handler on a fresh builder, so each call yields
     * an independent factory.
     */
    fun create(limited: Boolean): CommandFactory {
        val newCommands = org.apache.ftpserver.command.CommandFactoryFactory()
        if (!limited) {
            newCommands.addCommand("AVBL", AVBL())
            newCommands.addCommand("FEAT", FEAT())
            newCommands.addCommand("PWD", PWD())
        }
        newCommands.addCommand("MLST", MLST())
        newCommands.addCommand("MLSD", MLSD())
        return newCommands.createCommandFactory()
    }
}
