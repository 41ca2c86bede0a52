/*
 * Wraps the platform's default X509 trust manager. When that manager rejects a server chain, the
 * SHA-256 of the leaf certificate is compared with the fingerprint stored under the certificate's
 * subject name. If none is stored, the new one is stored and accepted; an equal one is accepted; a
 * different one throws. isMemorized makes the same comparison for the hostname check.
 */
package com.melvalio.example.ftp_client.core.providers.ftps

import android.content.Context
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts what the system trusts; a server certificate the system does not know is remembered the
 * first time it is seen (by its SHA-256), and from then on only that certificate is accepted for
 * its subject.
 */
class MemorizingTrustManager(context: Context) : X509TrustManager {

    private val prefs = context.getSharedPreferences("ftps_trusted_certificates", Context.MODE_PRIVATE)

    /**
     * A null KeyStore makes the factory use the platform's trusted CAs; first throws if the
     * factory returns no X509 manager.
     */
    private val system: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        system.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        try {
            system.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            // An empty chain leaves nothing to remember, so the original error is thrown.
            val certificate = chain.firstOrNull() ?: throw e
            val subject = certificate.subjectX500Principal.name
            // The 32 digest bytes become 64 lowercase hex characters; for example, the byte 0x0a
            // gives "0a".
            val fingerprint = MessageDigest.getInstance("SHA-256").digest(certificate.encoded)
                .joinToString("") { "%02x".format(it) }
            val known = prefs.getString(subject, null)
            when (known) {
                null -> prefs.edit().putString(subject, fingerprint).apply()
                fingerprint -> Unit
                else -> throw CertificateException("Certificate of $subject changed", e)
            }
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers

    /** Whether [certificate] is the one remembered here for its subject (one the system does not trust). */
    fun isMemorized(certificate: X509Certificate): Boolean =
        prefs.getString(certificate.subjectX500Principal.name, null) ==
            MessageDigest.getInstance("SHA-256").digest(certificate.encoded).joinToString("") { "%02x".format(it) }
}
