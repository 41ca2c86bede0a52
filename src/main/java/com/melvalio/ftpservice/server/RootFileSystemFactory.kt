/*
 * Hands every user a RootFileSystemView that shares one SuFileFactory, which is
 * DefaultSuFileFactory unless another one is passed in.
 */
package com.melvalio.ftpservice.server

import org.apache.ftpserver.ftplet.FileSystemFactory
import org.apache.ftpserver.ftplet.FileSystemView
import org.apache.ftpserver.ftplet.User

class RootFileSystemFactory(
    private val fileFactory: RootFileSystemView.SuFileFactory = RootFileSystemView.DefaultSuFileFactory()
) : FileSystemFactory {

    override fun createFileSystemView(user: User): FileSystemView {
        return RootFileSystemView(user, fileFactory)
    }
}
