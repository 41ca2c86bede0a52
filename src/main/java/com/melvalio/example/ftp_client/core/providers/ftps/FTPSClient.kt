/*
 * Reuses FTPClient's flow and changes only the commons-net client it builds and the steps after
 * login. newClient makes a TLS client that uses the memorizing trust manager and a hostname check
 * that also accepts a remembered certificate. login then sets the protection of the data channel.
 */
package com.melvalio.example.ftp_client.core.providers.ftps

import android.content.Context
import androidx.annotation.Keep
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.melvalio.example.ftp_client.core.providers.ftp.FTPClient
import org.apache.commons.net.ftp.FTPClient as NetFTPClient
import org.apache.commons.net.ftp.FTPSClient as NetFTPSClient

/**
 * Client over FTP with TLS: implicit TLS when [implicit] is set, else explicit (AUTH TLS). The
 * certificates are checked by the connection screen's MemorizingTrustManager; [privateData]
 * protects the data channel too (PROT P).
 */
@Keep
class FTPSClient(private val context: Context) : FTPClient() {

    override fun newClient(): NetFTPClient = NetFTPSClient(implicit).apply {
        // Outside FTPConnectionActivity a new MemorizingTrustManager is made; it reads the same
        // preferences, so it knows the same certificates.
        val mtm = (context as? FTPConnectionActivity)?.state?.mtm ?: MemorizingTrustManager(context)
        trustManager = mtm
        // A certificate the system trusts must name the host; one remembered by mtm is pinned by its
        // fingerprint instead.
        hostnameVerifier = HostnameVerifier { host, session ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session) ||
                (session.peerCertificates.firstOrNull() as? X509Certificate)?.let { mtm.isMemorized(it) } == true
        }
    }

    override fun login(user: String, password: String) {
        super.login(user, password)
        val secure = client as NetFTPSClient
        // PBSZ 0 must come before PROT; "C" leaves the data channel in clear, and "P" encrypts it.
        secure.execPBSZ(0)
        secure.execPROT(if (privateData) "P" else "C")
    }
}
