/*
 * Lists the supported connection protocols and maps each one to a Client. get builds a new
 * FTPClient, FTPSClient or SFTPClient on every call, and passes the context only to the FTPS and
 * SFTP clients.
 */
package com.melvalio.example.ftp_client.core.enums

import android.content.Context
import androidx.annotation.Keep
import com.melvalio.example.ftp_client.core.providers.Client
import com.melvalio.example.ftp_client.core.providers.ftp.FTPClient
import com.melvalio.example.ftp_client.core.providers.ftps.FTPSClient
import com.melvalio.example.ftp_client.core.providers.sftp.SFTPClient

@Keep
enum class Provider {
    FTP,
    FTPS,
    SFTP;

    /**
     * Get the client from the provider
     *
     * @return The client
     */
    fun get(context: Context): Client =
        when (this) {
            FTP -> FTPClient()
            FTPS -> FTPSClient(context)
            SFTP -> SFTPClient(context)
        }
}
