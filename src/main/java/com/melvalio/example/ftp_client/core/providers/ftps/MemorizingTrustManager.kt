package com.melvalio.example.ftp_client.core.providers.ftps

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.file.manager.file.organizer.file.explorer.manage.files.R
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.LinkedBlockingQueue
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts what the system trusts; a server certificate the system does not know is shown to the user
 * the first time it is seen, and remembered (by its SHA-256) once the user trusts it. From then on
 * only that certificate is accepted for its subject.
 */
class MemorizingTrustManager(private val context: Context) : X509TrustManager {

    private val prefs = context.getSharedPreferences("ftps_trusted_certificates", Context.MODE_PRIVATE)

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
            val certificate = chain.firstOrNull() ?: throw e
            val subject = certificate.subjectX500Principal.name
            val fingerprint = MessageDigest.getInstance("SHA-256").digest(certificate.encoded)
                .joinToString("") { "%02x".format(it) }
            val known = prefs.getString(subject, null)
            when (known) {
                null -> if (userTrusts(subject, fingerprint)) prefs.edit().putString(subject, fingerprint).apply() else throw e
                fingerprint -> Unit
                else -> throw CertificateException("Certificate of $subject changed", e)
            }
        }
    }

    /** Asks on the screen whether to trust the certificate, and waits for the answer; refuses where none can be asked. */
    private fun userTrusts(subject: String, fingerprint: String): Boolean {
        val activity = context as? Activity
        if (activity == null || Looper.myLooper() == Looper.getMainLooper()) return false
        val answer = LinkedBlockingQueue<Boolean>()
        activity.runOnUiThread {
            // A screen closed while it asks leaves the dialog unanswered: that counts as a refusal.
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) answer.offer(false)
            })
            runCatching {
                AlertDialog.Builder(activity).setTitle(R.string.trust_certificate).setMessage("$subject\n\nSHA-256 $fingerprint")
                    .setPositiveButton(R.string.ok) { _, _ -> answer.put(true) }
                    .setNegativeButton(R.string.cancel) { _, _ -> answer.put(false) }
                    .setOnDismissListener { answer.offer(false) }
                    .show()
            }.onFailure { answer.put(false) }
        }
        return answer.take()
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers

    /** Whether [certificate] is the one remembered here for its subject (one the system does not trust). */
    fun isMemorized(certificate: X509Certificate): Boolean =
        prefs.getString(certificate.subjectX500Principal.name, null) ==
            MessageDigest.getInstance("SHA-256").digest(certificate.encoded).joinToString("") { "%02x".format(it) }
}
