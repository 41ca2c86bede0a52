/*
 * Wraps a blocking Drive call as a Callable and chooses the job by mode: mode 0 updates an
 * existing file's metadata by id, and mode 1 creates a new Drive file from a local file's content.
 * Fields are untyped, so the generic constructor relies on its caller to pass a
 * DriveServiceHelper, a String id and the file type that the mode expects, and otherwise the casts
 * throw.
 */
package drive.tasks

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.google.api.services.drive.model.File
import app.util.FileTypes
import com.google.api.client.http.FileContent as FileUploadContent
import java.util.concurrent.Callable

class DriveUploadTask : Callable<Any?> {
    val mode: Int
    val manager: Any?
    val fileId: Any?
    val file: Any?

    constructor(manager: Any?, fileId: Any?, file: Any?, mode: Int) {
        // Any mode other than 0 or 1 makes call() return null without touching Drive.
        this.mode = mode
        this.manager = manager
        this.fileId = fileId
        this.file = file
    }

    // Mode 1: uploads a local file into the folder parentId (or the root).
    constructor(parentId: String?, file: java.io.File, driveServiceHelper: DriveServiceHelper) {
        this.mode = 1
        this.fileId = parentId
        this.file = file
        this.manager = driveServiceHelper
    }

    override fun call(): Any? {
        when (this.mode) {
            0 -> return (this.manager as DriveServiceHelper).drive.files()
                .update(this.fileId as String?, this.file as File?).execute()
            1 -> {
                val parentId: String? = this.fileId as String?
                val file = this.file as java.io.File
                val driveServiceHelper = this.manager as DriveServiceHelper
                val metadata = File().`setParents`(
                    listOf(
                        if (parentId == null) "root" else parentId
                    )
                ).`setMimeType`(
                        FileTypes.getMimeType(
                            file.absolutePath
                        )
                    ).`setName`(file.name)
                // The same path is used again for the upload content, so the content and the
                // metadata carry the MIME type that FileTypes gives for it.
                val mimeType = FileTypes.getMimeType(file.absolutePath)
                val uploaded: File? = driveServiceHelper.drive.files().create(
                    metadata,
                    FileUploadContent(mimeType, file)
                )
                    .execute()
                // Only the id and name of the upload are copied back, and uploaded!! throws
                // NullPointerException if execute returned null.
                val result = File()
                result.id = uploaded!!.id
                result.name = uploaded.name
                return result
            }
        }
        return null
    }
}
