/*
 * Turns per-file progress reports into updates of the delete task's dialog and callback.
 */
package notification2

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import java.io.File

/**
 * Progress of one path that the delete task moves to the trash: kind 0 names the file in the
 * task's dialog and passes (bytes copied, file length) to the task's callback.
 */
class TrashResultCallback(
    private val task: FileDeleteTask,
    private val file: File,
    private val kind: Int
) : (Double, Long) -> Unit {
    override fun invoke(progress: Double, max: Long) {
        when (kind) {
            0 -> {
                task.trashDialog?.setFileName(file.name)
                // The two numbers travel as one Pair, for example (512.0, 2048) a quarter of the
                // way through a 2 048-byte file; a null callback, or any other kind, drops the
                // report.
                task.callback?.onProgress(progress to max)
            }
        }
    }
}
