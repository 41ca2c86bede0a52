/*
 * Takes an OS-level exclusive lock on a file named after the given name plus ".lck", creating
 * parent directories when needed.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class LockFile(filename: String) {
    val path: String = "$filename.lck"
    var channel: FileChannel? = null

    @Throws(IOException::class)
    fun lock() {
        // A second call does nothing once a channel is held.
        if (channel != null) return

        try {
            val lockFile = File(path)
            lockFile.parentFile?.mkdirs()
            channel = FileOutputStream(lockFile).channel
            channel?.lock()
        } catch (e: Throwable) {
            channel?.close()
            channel = null
            throw IllegalStateException("Unable to lock file: '$path'.", e)
        }
    }
}
