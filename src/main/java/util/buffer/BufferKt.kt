/*
 * Buffer helpers: a table of lowercase hex digit characters, line reading that drops an LF or CRLF
 * terminator, and a trie walk that matches Options across the buffer's circular segment list.
 */
package util.buffer

import util.buffer.Buffer
import okio.Options
import okio.Segment

/**
 * Index 0 to 15 gives the character for that digit value, so index 10 is 'a'.
 */
val HEX_DIGITS =
    byteArrayOf(
        '0'.code.toByte(),
        '1'.code.toByte(),
        '2'.code.toByte(),
        '3'.code.toByte(),
        '4'.code.toByte(),
        '5'.code.toByte(),
        '6'.code.toByte(),
        '7'.code.toByte(),
        '8'.code.toByte(),
        '9'.code.toByte(),
        'a'.code.toByte(),
        'b'.code.toByte(),
        'c'.code.toByte(),
        'd'.code.toByte(),
        'e'.code.toByte(),
        'f'.code.toByte()
    )

/**
 * The limit is the index of the LF byte. For "ab\r\n" with limit 3, the CR at index 2 triggers a
 * read of "ab" and a skip of 2. For "ab\n" with limit 2, the read gives "ab" and the skip is 1.
 */
internal fun Buffer.readUtf8Line(limit: Long): String {
    if (limit > 0) {
        val pos = limit - 1
        if (getByte(pos) == 13.toByte()) {
            val s: String = readString(pos, Charsets.UTF_8)
            skip(2)
            return s
        }
    }
    val s2: String = readString(limit, Charsets.UTF_8)
    skip(1)
    return s2
}

/**
 * Walks the trie of [options] over the buffered bytes. Returns the index of the matched option,
 * -1 when nothing matches, or -2 when [selectTruncated] is set and the buffer ran out first.
 */
fun Buffer.selectPrefix(
    options: Options,
    selectTruncated: Boolean
): Int {
    // An empty buffer matches nothing, or counts as truncated if selectTruncated is set.
    val head2 = this.head ?: return if (selectTruncated) -2 else -1
    var s: Segment? = head2
    var segment = head2.data
    var pos = head2.pos
    var limit = head2.limit
    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1
    // Each node starts with its size and a prefix option index. A negative size marks a scan node
    // of that many literal bytes, and a positive size marks a select node with that many choices.
    LOOP@ do {
        val scanOrSelect = trie[triePos++]
        val nextStep = trie[triePos++]
        if (nextStep != -1) {
            // The last option that is a full prefix of the input is kept and returned when a later
            // byte mismatches.
            prefixIndex = nextStep
        }
        if (s == null) {
            break
        }
        var selectChoice = 0
        if (scanOrSelect < 0) {
            // For example, size -3 at triePos 10 gives 13: bytes 10 to 12 are compared, and
            // trie[13] holds the next step.
            val rangeLimit = triePos + scanOrSelect * -1
            while (true) {
                val b = segment[pos++].toInt() and 0xFF
                val `byte` = trie[triePos++]
                val reachedRangeEnd = triePos == rangeLimit
                if (b != `byte`) {
                    return prefixIndex
                } else if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    segment = s.data
                    limit = s.limit
                    // Coming back to head means all data has been read. A scan stopped partway
                    // exits as truncated.
                    if (s == head2) {
                        if (!reachedRangeEnd) {
                            break@LOOP
                        }
                        s = null
                    }
                }
                if (reachedRangeEnd) {
                    selectChoice = trie[triePos]
                    break
                }
            }
        } else {
            val b = segment[pos++].toInt() and 0xFF
            // With size 2 at triePos 4, choice bytes are at 4 and 5 and their next steps at 6 and
            // 7.
            val selectLimit = triePos + scanOrSelect
            while (true) {
                if (triePos == selectLimit) {
                    return prefixIndex
                } else if (b == trie[triePos]) {
                    selectChoice = trie[triePos + scanOrSelect]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        segment = s.data
                        limit = s.limit
                        if (s == head2) {
                            s = null
                        }
                    }
                    break
                }
                triePos += 1
            }
        }
        // A non-negative step is the matched option index. A negative step is the negated trie
        // offset of the next node.
        if (selectChoice >= 0) {
            return selectChoice
        }
        triePos = -selectChoice
    } while (true)
    // This is reached only when the data ran out before the trie gave an answer.
    return if (selectTruncated) -2 else prefixIndex
}
