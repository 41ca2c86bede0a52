/*
 * Writes a slice and then one byte, and checks that the sink got just those bytes while the
 * callback got the running total after each write: 5, then 6.
 */
package com.melvalio.example.ftp_client.core.helper

import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** A download writes through CountingOutputStream; its count drives the progress shown. */
class CountingOutputStreamTest {
    @Test
    fun reportsEveryByteOfASlicedDownload() {
        val sink = ByteArrayOutputStream()
        val reported = mutableListOf<Int>()
        val stream = CountingOutputStream(sink) { reported += it }
        val data = ByteArray(10) { it.toByte() }

        // Offset 2 and length 5 write the values 2 through 6.
        stream.write(data, 2, 5)
        stream.write(data[9].toInt())

        assertArrayEquals(byteArrayOf(2, 3, 4, 5, 6, 9), sink.toByteArray())
        assertEquals(listOf(5, 6), reported)
    }
}
