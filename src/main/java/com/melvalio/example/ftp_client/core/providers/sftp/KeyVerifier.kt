/*
 * Implements sshj's HostKeyVerifier with preferences keyed by "host:port", each holding the key
 * type and fingerprint. verify stores the entry the first time a host is seen and later requires
 * an exact match, so the same host on another port is a separate entry.
 */
package com.melvalio.example.ftp_client.core.providers.sftp

import android.content.Context
import java.security.PublicKey
import net.schmizz.sshj.common.KeyType
import net.schmizz.sshj.common.SecurityUtils
import net.schmizz.sshj.transport.verification.HostKeyVerifier

/**
 * Known hosts kept in the app's preferences: the first key a host shows is remembered, and from
 * then on only that key is accepted for the host and port.
 */
class KeyVerifier(context: Context) : HostKeyVerifier {

    private val prefs = context.getSharedPreferences("sftp_known_hosts", Context.MODE_PRIVATE)

    override fun verify(hostname: String, port: Int, key: PublicKey): Boolean {
        // For example, an RSA key stores "ssh-rsa " followed by its fingerprint.
        val entry = KeyType.fromKey(key).toString() + " " + SecurityUtils.getFingerprint(key)
        val known = prefs.getString("$hostname:$port", null)
        if (known == null) {
            prefs.edit().putString("$hostname:$port", entry).apply()
            return true
        }
        return known == entry
    }

    /**
     * Returns the stored key type, so the handshake can ask for that algorithm first; an unknown
     * host gives an empty list.
     */
    override fun findExistingAlgorithms(hostname: String, port: Int): List<String> =
        prefs.getString("$hostname:$port", null)?.let { listOf(it.substringBefore(' ')) } ?: emptyList()
}
