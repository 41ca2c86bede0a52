/*
 * Performs blocking Drive API calls when called, so it belongs on a background executor. Which of
 * two jobs it does, re-parenting an existing file or creating a folder, is fixed by the
 * constructor used.
 */
package drive.tasks

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.google_drive.DriveServiceHelper
import com.google.api.services.drive.model.File
import java.io.IOException
import java.util.concurrent.Callable

class DriveFolderTask : Callable<File> {
    /**
     * Both constructors take the same three types and differ only in order, so moving the helper
     * to the last argument builds a folder-creating task instead.
     */
    val mode: Int
    val manager: DriveServiceHelper
    val parentId: String?
    val name: String?

    // Mode 0: moves the file with id parentId into the folder with id name.
    constructor(manager: DriveServiceHelper, parentId: String?, name: String?) {
        this.mode = 0
        this.manager = manager
        this.parentId = parentId
        this.name = name
    }

    // Mode 1: creates a folder called name inside parentId (or the root).
    constructor(parentId: String?, name: String?, manager: DriveServiceHelper) {
        this.mode = 1
        this.parentId = parentId
        this.name = name
        this.manager = manager
    }

    override fun call(): File? {
        when (this.mode) {
            0 -> {
                // Reads only the parents field of the file being moved.
                val current = this.manager.drive.files()[this.parentId].setFields("parents").execute()
                // Each current parent id gets a trailing comma, so parents p1 and p2 give
                // "p1,p2,", and all of them are removed in the same update that adds the target.
                val sb = StringBuilder()
                for (next in current.parents) {
                    sb.append(next)
                    sb.append(',')
                }
                // Null metadata means that only the parent lists change.
                return this.manager.drive.files()
                    .update(this.parentId, null as File?)
                    .setAddParents(this.name)
                    .setRemoveParents(sb.toString())
                    .execute()
            }
            else -> {
                val file = File().`setParents`(
                    listOf(
                        if (this.parentId == null) "root" else this.parentId
                    )
                ).`setMimeType`("application/vnd.google-apps.folder").`setName`(
                    this.name
                )
                val created =
                    this.manager.drive.files().create(file).execute()
                if (created != null) {
                    // Only the new id is copied into the returned File, so callers get no name or
                    // other metadata.
                    val result = File()
                    result.id = created.id
                    return result
                }
                throw IOException("Null result when requesting file creation.")
            }
        }
    }
}
