/*
 * Gives each FTP user a file view rooted at their home directory, or at FtpService.defaultPath
 * when the user or their home directory is null.
 */
package com.melvalio.ftpservice.server

import android.content.Context

import com.melvalio.ftpservice.service.FtpService

import org.apache.ftpserver.ftplet.FileSystemFactory
import org.apache.ftpserver.ftplet.FileSystemView
import org.apache.ftpserver.ftplet.User

class AndroidFileSystemFactory(private val context: Context) : FileSystemFactory {

    override fun createFileSystemView(user: User?): FileSystemView {
        return AndroidFtpFileSystemView(context, user?.homeDirectory ?: FtpService.defaultPath(context))
    }
}
