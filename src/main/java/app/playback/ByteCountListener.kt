/*
 * Accepts a byte count on every call, ignores it and returns nothing.
 */
package app.playback

/**
 * Byte counts of a server download: the download dialog shows no progress, so the counts are not
 * used.
 */
class ByteCountListener(private val kind: Int) : (Int) -> Unit {
    override fun invoke(count: Int) {}
}
