/*
 * Wraps an InputStream and reports a running total of bytes read. Each read overload passes the
 * call to the wrapped stream, adds any positive result to the total, then gives the total to
 * onRead. The other methods only delegate, so skip and reset leave the total as it is.
 */
package com.melvalio.example.ftp_client.core.helper

import androidx.annotation.Keep
import java.io.InputStream

@Keep
class CountingInputStream(
    private val stream: InputStream,
    private val onRead: (Int) -> Unit = {}
) : InputStream() {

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

    override fun read(): Int {
        val b = stream.read()
        if (b >= 0) read += 1
        // onRead also fires at end of stream, when b is -1, and passes the unchanged total.
        onRead(read)
        return b
    }

    override fun read(p0: ByteArray?): Int {
        val count = stream.read(p0)
        // A result of 0 or -1 adds nothing; for example, a read of 512 bytes and then end of
        // stream reports 512 twice.
        if (count > 0) read += count
        onRead(read)
        return count
    }

    override fun read(p0: ByteArray?, p1: Int, p2: Int): Int {
        val count = stream.read(p0, p1, p2)
        if (count > 0) read += count
        onRead(read)
        return count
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
