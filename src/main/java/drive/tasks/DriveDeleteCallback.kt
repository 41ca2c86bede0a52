package drive.tasks

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.google.api.services.drive.model.File
import common.VoidResult
import functions.Callback
import handlers.TaskResultHandler
import listeners.SeekMode

class DriveDeleteCallback(
    val deleteSource: Boolean, val manager: DriveServiceHelper,
    val file: File
) : Callback {
    override fun invoke(result: Any?): Any? {
        // The file is fetched again by id only when deleteSource is false. Either way the result
        // is VoidResult.INSTANCE.
        if (!deleteSource) {
            val fetchTask = manager.getFileTask(file.id)

            fetchTask.addSuccessListener(SeekMode(11, TaskResultHandler(2)))
        }
        return VoidResult.INSTANCE
    }
}
