package com.melvalio.example.ftp_client.core.helper

import androidx.annotation.Keep
import java.io.OutputStream

class CountingOutputStream(
    val stream: OutputStream,
    val onWrite: (count: Int) -> Unit
) : OutputStream() {
    var count = 0

    override fun close() {
        stream.close()
    }

    override fun flush() {
        stream.flush()
    }

    /**
     * Wraps an OutputStream and gives onWrite the running byte total after each write is passed
     * on.
     */
    @Keep
    override fun write(b: Int) {
        stream.write(b)
        // The count rises only after the wrapped write returns, so a write that throws is neither
        // counted nor reported.
        onWrite(++count)
    }

    override fun write(b: ByteArray?) {
        stream.write(b)
        count += b?.size ?: 0
        onWrite(count)
    }

    override fun write(b: ByteArray?, off: Int, len: Int) {
        stream.write(b, off, len)
        // Adds len, not the array size; for example, writing 10 bytes at offset 4 of a 100-byte
        // array adds 10.
        count += if (b != null) len else 0
        onWrite(count)
    }
}
