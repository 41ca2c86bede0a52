/*
 * Adapts a caller-owned stream to SSHJ's local-source interface, so an upload reads its bytes
 * straight from the stream; this object never opens or closes the stream.
 */
package streams

import java.io.InputStream
import net.schmizz.sshj.xfer.LocalFileFilter
import net.schmizz.sshj.xfer.LocalSourceFile

/**
 * An upload source that is one open stream, sent under [name]. Its length is what the stream
 * reports as available; it has no children and no times of its own.
 */
class InputStreamSourceFile(private val name: String, private val stream: InputStream) : LocalSourceFile {

    /**
     * Only the last path segment is sent: "docs/a/report.pdf" gives "report.pdf", and a name with
     * no slash is used whole.
     */
    override fun getName(): String = name.substringAfterLast('/')

    override fun getLength(): Long = stream.available().toLong()

    override fun getInputStream(): InputStream = stream

    /** rw-r--r-- */
    override fun getPermissions(): Int = 420

    override fun isFile(): Boolean = true

    override fun isDirectory(): Boolean = false

    override fun getChildren(filter: LocalFileFilter?): Iterable<LocalSourceFile> = emptyList()

    override fun providesAtimeMtime(): Boolean = false

    override fun getLastAccessTime(): Long = 0L

    override fun getLastModifiedTime(): Long = 0L
}
