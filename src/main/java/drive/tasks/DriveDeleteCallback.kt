/*
 * Is attached to a download's success in DriveBatchTask, and only when deleteSource is false does
 * it request that file by id and pass the result to SeekMode(11, TaskResultHandler(2)). The
 * download result is ignored and Unit is always returned.
 */
package drive.tasks

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.google.api.services.drive.model.File
import kotlin.Unit as VoidResult
import kotlin.Function1 as Callback
import handlers.TaskResultHandler
import listeners.SeekMode

class DriveDeleteCallback(
    val deleteSource: Boolean, val manager: DriveServiceHelper,
    val file: File
) : Callback<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        if (!deleteSource) {
            val fetchTask = manager.getFileTask(file.id)

            fetchTask.addOnSuccessListener(SeekMode(11, TaskResultHandler(2)))
        }
        return VoidResult
    }
}
