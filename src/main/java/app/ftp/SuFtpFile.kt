/*
 * Exposes a file reached through a libsu SuFile to Apache FtpServer as an FtpFile, scoped to one
 * FTP user. Type, existence and access checks go through the backing file, and write access also
 * needs the user to pass a WriteRequest authorization for the absolute path. For transfers, the
 * stream methods first open the file directly with java.io. If that throws FileNotFoundException
 * and the libsu shell status is at least 1, they create a named pipe, give it to a shell task and
 * open it on an executor.
 */
package app.ftp

import org.slf4j.Logger as Logger2
import org.slf4j.LoggerFactory
import com.topjohnwu.superuser.Shell as TaskExecutors
import Vd.FifoOpenTask
import Vd.FifoReadCommand
import Vd.FifoWriteCommand
import com.topjohnwu.superuser.Shell as ShellManager
import android.system.Os
import com.topjohnwu.superuser.io.SuFile
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.apache.ftpserver.ftplet.FtpFile
import org.apache.ftpserver.ftplet.User
import org.apache.ftpserver.usermanager.impl.WriteRequest

class SuFtpFile(
  private val fileName: String,
  private val backingFile: SuFile,
  private val user: User,
) : FtpFile {
  companion object {
    private val logger: Logger2 = LoggerFactory.getLogger(SuFtpFile::class.java)
  }

  override fun getAbsolutePath(): String = backingFile.path

  override fun getName(): String = backingFile.name

  override fun isHidden(): Boolean = backingFile.isHidden

  override fun isDirectory(): Boolean = backingFile.b("[ -d @@ ]")

  override fun isFile(): Boolean = backingFile.b("[ -f @@ ]")

  override fun doesExist(): Boolean = backingFile.b("[ -e @@ ]")

  /**
   * Owner and group are fixed strings, the same for every file.
   */
  override fun getOwnerName() = "user"

  override fun getGroupName() = "user"

  /**
   * Fixed counts, not read from the file system: 3 for a directory, 1 otherwise.
   */
  override fun getLinkCount() = if (isDirectory) 3 else 1

  override fun getLastModified(): Long = backingFile.lastModified()

  override fun setLastModified(time: Long): Boolean = backingFile.setLastModified(time)

  override fun isWritable(): Boolean {
    logger.debug("Checking authorization for $absolutePath")
    // Authorization comes first, so an unauthorized user gets false even when the file itself is
    // writable.
    if (user.authorize(WriteRequest(absolutePath)) == null) {
      logger.debug("Not authorized")
      return false
    }
    logger.debug("Checking if file exists")
    if (backingFile.b("[ -e @@ ]")) {
      logger.debug("Checking can write: ${backingFile.b("[ -w @@ ]")}")
      return backingFile.b("[ -w @@ ]")
    } else {
      logger.debug("Authorized")
      // A path that does not exist yet counts as writable once authorized, so a new upload target
      // passes.
      return true
    }
  }

  override fun isReadable(): Boolean = backingFile.b("[ -r @@ ]")

  override fun isRemovable(): Boolean {
    // The root "/" is never removable, whatever the permissions.
    if ("/" == fileName || user.authorize(WriteRequest(absolutePath)) == null) return false
    val absolutePath = absolutePath
    val index = absolutePath.lastIndexOf('/')
    // For "/sdcard/a.txt" the last slash is at 7, giving "/sdcard"; for "/a.txt" it is at 0,
    // giving "/".
    val parentPath = if (index == 0) "/" else absolutePath.substring(0, index)
    val parent = backingFile.parent?.let { SuFile(it) }
    // With no parent, the file cannot be removed.
    val parentFile = SuFtpFile(parentPath, parent ?: return false, user)
    return parentFile.isWritable()
  }

  override fun getSize(): Long = backingFile.length()

  override fun getPhysicalFile(): Any = backingFile

  override fun mkdir(): Boolean = backingFile.b("mkdir -p @@")

  override fun delete(): Boolean = backingFile.b("rm -f @@ || rmdir -f @@")

  override fun move(destination: FtpFile): Boolean {
    // The destination's physical file must be a SuFile, or the cast throws ClassCastException.
    return backingFile.renameTo(destination.physicalFile as SuFile)
  }

  override fun listFiles(): MutableList<FtpFile> {
    // A null listing becomes an empty mutable list rather than an error.
    return backingFile.listFiles()
      ?.map { SuFtpFile(it.name, it, user) }
      ?.toMutableList()
      ?: emptyList<FtpFile>().toMutableList()
  }

  override fun createOutputStream(offset: Long): OutputStream {
    val file = File(backingFile.path)
    try {
      // On resume, the file is cut to the offset and then opened for append. A 5000-byte file with
      // offset 1000 is cut to 1000 bytes and written from there.
      if (offset > 0) {
        RandomAccessFile(file, "rw").use { it.setLength(offset) }
        return FileOutputStream(file, true)
      }
      return FileOutputStream(file, false)
    } catch (e: FileNotFoundException) {
      // The shell fallback runs only when the status is at least 1; otherwise the original
      // exception propagates.
      if (ShellManager.getShell().status < 1) throw e
      val shellFile = SuFile(file)
      if (shellFile.b("[ -d @@ ]")) {
        throw FileNotFoundException("${shellFile.path} is not a file but a directory")
      } else if (
        !shellFile.b("[ -b @@ ]") &&
        !shellFile.b("[ -c @@ ]")
      ) {
      }
      // Like the direct path above: the target is cut to the resume offset (emptied when it is 0),
      // and the fifo then appends from there.
      if (!shellFile.b(if (offset > 0) "truncate -s $offset @@" else "echo -n > @@")) {
        throw FileNotFoundException("Failed to clear file ${shellFile.path}")
      }
      var fifoFile: File? = null
      var error: Throwable? = null
      try {
        fifoFile = File.createTempFile("libsu-fifo-", null)
        // The temp file only reserves a unique name; it is deleted so that mkfifo can create the
        // pipe at that path.
        fifoFile.delete()
        Os.mkfifo(fifoFile.path, 420)
        // Appends after the truncate on resume, overwrites otherwise.
        val redirect = if (offset > 0) " >> " else " > "
        ShellManager.getShell().execTask(FifoWriteCommand(fifoFile, redirect, shellFile))
        val task = FutureTask(FifoOpenTask(fifoFile, 0))
        TaskExecutors.EXECUTOR.execute(task)
        // The wait is capped at 250 ms, so a pipe that never opens ends as a TimeoutException in
        // the catch below.
        return task.get(250L, TimeUnit.MILLISECONDS) as OutputStream
      } catch (e: Exception) {
        error = e
        try {
          // Keeps a FileNotFoundException as is, unwraps one found as the cause (as in the
          // ExecutionException from FutureTask), and wraps anything else. The result is stored so
          // the finally block can delete the pipe path first.
          if (error is FileNotFoundException) throw error
          val cause = error.cause
          if (cause is FileNotFoundException) throw cause
          throw FileNotFoundException("Cannot open fifo").initCause(error) as FileNotFoundException
        } catch (th: Throwable) {
          error = th
        }
      } finally {
        // Deleting the path removes only its name; a stream already opened on the pipe stays
        // usable.
        fifoFile?.delete()
      }
      // Not null here: the try block either returned or passed through the catch, which always
      // sets error.
      throw error!!
    }
  }

  override fun createInputStream(offset: Long): InputStream {
    val file = File(backingFile.path)
    try {
      // Reading resumes at the offset by moving the channel position.
      return FileInputStream(file).apply { channel.position(offset) }
    } catch (e: FileNotFoundException) {
      if (ShellManager.getShell().status < 1) throw e
      val shellFile = SuFile(file)
      // Directories and unreadable files give the same not-found error.
      if (shellFile.b("[ -d @@ ]") || !shellFile.b("[ -r @@ ]")) {
        throw FileNotFoundException("No such file or directory: ${shellFile.path}")
      }
      var fifoFile: File? = null
      var error: Throwable? = null
      try {
        fifoFile = File.createTempFile("libsu-fifo-", null)
        fifoFile.delete()
        Os.mkfifo(fifoFile.path, 420)
        ShellManager.getShell().execTask(FifoReadCommand(shellFile, fifoFile))
        val task = FutureTask(FifoOpenTask(fifoFile, 1))
        TaskExecutors.EXECUTOR.execute(task)
        return task.get(250L, TimeUnit.MILLISECONDS) as InputStream
      } catch (e: Exception) {
        error = e
        try {
          if (error is FileNotFoundException) throw error
          val cause = error.cause
          if (cause is FileNotFoundException) throw cause
          throw FileNotFoundException("Cannot open fifo").initCause(error) as FileNotFoundException
        } catch (th: Throwable) {
          error = th
        }
      } finally {
        fifoFile?.delete()
      }
      throw error!!
    }
  }
}
