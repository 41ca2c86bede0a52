package com.melvalio.example.ftp_client.core.helper

import androidx.annotation.Keep
import java.io.InputStream

@Keep
class CountingInputStream(
    private val stream: InputStream,
    private val onRead: (Int) -> Unit = {}
) : InputStream() {

    // Running total reported to onRead; skip() never adds to it.
    private var read = 0

    override fun available(): Int {
        return stream.available()
    }

    override fun close() {
        stream.close()
    }

    override fun mark(p0: Int) {
        stream.mark(p0)
    }

    override fun markSupported(): Boolean {
        return stream.markSupported()
    }

    // Counts before reading, so a call that hits end of stream still adds one.
    override fun read(): Int {
        read += 1
        onRead(read)
        return stream.read()
    }

    override fun read(p0: ByteArray?): Int {
        val count = stream.read(p0)
        if (count > 0) read += count
        onRead(read)
        return count
    }

    override fun read(p0: ByteArray?, p1: Int, p2: Int): Int {
        // Adds the requested length p2, not the returned count, so a short read still counts in
        // full.
        read += if (p0 != null) p2 else 0
        onRead(read)
        return stream.read(p0, p1, p2)
    }

    override fun reset() {
        stream.reset()
    }

    override fun skip(p0: Long): Long {
        return stream.skip(p0)
    }

    companion object {
        /** The default onRead: the count is not used. */
        @JvmStatic
        fun onCount(read: Int) {}
    }
}
