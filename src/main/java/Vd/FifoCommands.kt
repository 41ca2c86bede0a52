/*
 * Shell tasks that copy a file into or out of a named pipe through a root shell, and a callable
 * that opens the app's own end of that pipe. Opening one end of a fifo blocks until the other end
 * is opened, so FifoOpenTask returns only once the matching cat command is running in the shell.
 */
package Vd

import com.topjohnwu.superuser.Shell
import com.topjohnwu.superuser.io.SuFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Callable

/** A path quoted for the shell. */
private fun quote(file: File): String = "'" + file.path.replace("'", "'\\''") + "'"

/**
 * Shell task that copies what is written into [fifo] to [target]; [redirect] is " > " (replace)
 * or " >> " (append). It runs in the background, so the shell stays free while the fifo is open.
 */
class FifoWriteCommand(
    private val fifo: File,
    private val redirect: String,
    private val target: SuFile,
) : Shell.Task {
    override fun run(stdin: OutputStream, stdout: InputStream, stderr: InputStream) {
        // Example: a fifo named p, redirect " >> " and a target named it's give cat 'p' >>
        // 'it'\''s' 2>/dev/null &. The quote in the name is closed, escaped and reopened. Errors
        // are discarded, so a failed copy is silent.
        stdin.write(("cat " + quote(fifo) + redirect + quote(target) + " 2>/dev/null &\n").toByteArray())
        stdin.flush()
    }
}

/** Shell task that copies [source] into [fifo], in the background, for the reader of the fifo. */
class FifoReadCommand(
    private val source: SuFile,
    private val fifo: File,
) : Shell.Task {
    override fun run(stdin: OutputStream, stdout: InputStream, stderr: InputStream) {
        // Same quoting as the write command. The redirect is always " > ", so the shell writes
        // into the fifo and the app reads from it.
        stdin.write(("cat " + quote(source) + " > " + quote(fifo) + " 2>/dev/null &\n").toByteArray())
        stdin.flush()
    }
}

/** Opens this end of [fifo]: mode 0 for writing, any other mode for reading. */
class FifoOpenTask(
    private val fifo: File,
    private val mode: Int,
) : Callable<Any> {
    /**
     * This blocks on the calling thread until the shell opens the other end. The task keeps no
     * reference to the stream, so the caller must close it.
     */
    override fun call(): Any = if (mode == 0) FileOutputStream(fifo) else FileInputStream(fifo)
}
