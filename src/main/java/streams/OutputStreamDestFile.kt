/*
 * Adapts one caller-owned stream to SSHJ's local-destination interface: whatever name a download
 * asks for resolves back to this object, so the bytes always land in the same stream.
 */
package streams

import java.io.OutputStream
import net.schmizz.sshj.common.LoggerFactory
import net.schmizz.sshj.xfer.LocalDestFile
import org.slf4j.Logger

/**
 * A download target that is one open stream: the file's bytes go to [stream]; there are no
 * directories, and the attributes a download would set are only logged.
 */
class OutputStreamDestFile(private val stream: OutputStream) : LocalDestFile {

    val log: Logger = LoggerFactory.DEFAULT.getLogger(OutputStreamDestFile::class.java)

    override fun getLength(): Long = 0L

    override fun getOutputStream(): OutputStream = stream

    override fun getOutputStream(append: Boolean): OutputStream = stream

    override fun getChild(name: String): LocalDestFile = this

    override fun getTargetFile(filename: String): LocalDestFile = this

    /**
     * A directory target throws, so only a single-file download can end here.
     */
    override fun getTargetDirectory(dirname: String): LocalDestFile = throw AssertionError("Unimplemented")

    override fun setPermissions(perms: Int) {
        // The value is shown in octal, so 420 is logged as 644.
        log.debug("permissions = {}", Integer.toOctalString(perms))
    }

    override fun setLastAccessedTime(t: Long) {
        log.debug("atime = {}", t)
    }

    override fun setLastModifiedTime(t: Long) {
        log.debug("mtime = {}", t)
    }
}
