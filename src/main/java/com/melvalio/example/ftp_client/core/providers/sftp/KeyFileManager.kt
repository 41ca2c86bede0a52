/*
 * Keeps key files in two places: temporary copies in the cache directory while a form is open, and
 * one file per connection id under files/keys. storeTemp and finalToTemp create temporary files,
 * and tempToFinal moves one into place.
 */
package com.melvalio.example.ftp_client.core.providers.sftp

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * The SFTP private keys: a picked key is first copied to a temporary file, and becomes the key of
 * a connection (by id) when the connection is saved.
 */
class KeyFileManager(private val context: Context) {

    /**
     * This is a getter, so the directory is created again if it was deleted between calls.
     */
    private val keyDir: File
        get() = File(context.filesDir, "keys").apply { mkdirs() }

    /** The saved key of the connection with [id]. */
    fun finalFile(id: Int): File = File(keyDir, "key_$id")

    /** Copies the picked key at [uri] to a new temporary file. */
    fun storeTemp(uri: Uri): File {
        val temp = File.createTempFile("key", ".tmp", context.cacheDir)
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
        input.use { source -> temp.outputStream().use { source.copyTo(it) } }
        return temp
    }

    /** Makes [temp] the key of the connection with [id]. */
    fun tempToFinal(temp: File, id: Int) {
        // Overwriting replaces an earlier key with the same id, and the temporary file is deleted
        // only after the copy returns.
        temp.copyTo(finalFile(id), overwrite = true)
        temp.delete()
    }

    /** A temporary copy of the key of the connection with [id], or null when it has none. */
    fun finalToTemp(id: Int): File? {
        val key = finalFile(id)
        if (!key.exists()) return null
        val temp = File.createTempFile("key", ".tmp", context.cacheDir)
        key.copyTo(temp, overwrite = true)
        return temp
    }
}
