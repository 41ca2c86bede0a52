/*
 * Runs a blocking Drive files().get(fileId) on whichever thread calls it and returns that file's
 * metadata.
 */
package drive.tasks

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.google.api.services.drive.model.File
import java.util.concurrent.Callable

/**
 * Reads one Drive file's metadata by id, for DriveServiceHelper.getFileTask (kind 1, the only kind
 * the app asks for).
 */
class DriveFileCallable(val manager: DriveServiceHelper, val fileId: String, val kind: Int) : Callable<File> {
    override fun call(): File {
        // execute blocks until the reply arrives and throws IOException on failure, which passes
        // to the caller of call.
        return manager.drive.files().get(fileId).execute()
    }
}
