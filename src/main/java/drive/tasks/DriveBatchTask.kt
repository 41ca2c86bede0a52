/*
 * Schedules one FileDownloadTask per Drive file on the helper's executor, wires listeners to each
 * task, and then returns at once without waiting for any transfer. Every task's completion
 * listener shares one counter and the ActionCallback, each success goes on to a
 * DriveDeleteCallback for that file, and failures go to SeekMode(10).
 */
package drive.tasks

import app.category.ActionCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.FileDownloadTask
import com.google.api.services.drive.model.File
import kotlin.Unit as VoidResult
import app.dispatch.DispatchingCallback
import kotlin.jvm.internal.Ref
import listeners.SeekMode
import com.google.android.gms.tasks.Tasks as TaskRunner
import java.util.concurrent.Callable

class DriveBatchTask(
    val files: List<File>, val manager: DriveServiceHelper,
    val targetPath: String, val callbackHolder: ActionCallback,
    val deleteSource: Boolean
) : Callable<Any?> {
    override fun call(): Any? {
        // Shared counter of finished transfers, updated by every task's listener
        val ref = Ref.IntRef()

        for (file in files) {
            val helper = manager
            val driveTask = TaskRunner.call(
                helper.executor, FileDownloadTask(targetPath, file, helper)
            )

            // Tasks listeners still fire when the task finished before they were added, and
            // without an executor they run on the main thread.
            driveTask.addOnCompleteListener(CountCallback(0, ref, callbackHolder))
            val deleteCallback = DriveDeleteCallback(deleteSource, helper, file)
            driveTask.addOnSuccessListener(DispatchingCallback(5, deleteCallback))
            driveTask.addOnFailureListener(SeekMode(10))
        }
        return VoidResult
    }
}
