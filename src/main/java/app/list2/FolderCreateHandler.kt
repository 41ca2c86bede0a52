package app.list2

import android.util.Log
import app.util.FileTypes.getFileName as getFilenameFromPath
import app.common.getSDCardRootPath
import app.ui.helpers.PermissionUtils
import app.activity.showMessage
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import java.io.File

class FolderCreateHandler(
    private val activity: StorageActivity,
    private val folder: File,
    private val mode: Int
) : (Boolean) -> Unit {
    /**
     * A false arg makes both modes return without creating anything.
     */
    override fun invoke(arg: Boolean) {
        when (mode) {
            // Creates the folder through a document handle of its parent folder
            0 -> {
                if (arg) {
                    val sdCardRoot =
                        getSDCardRootPath(folder.absolutePath)
                    val file = PermissionUtils.getDocumentFile(
                        activity,
                        folder.parent ?: sdCardRoot
                    )
                    // Without a document handle for the parent folder, nothing is created or
                    // reloaded. The user sees the full target path instead.
                    if (file == null) {
                        activity.showMessage(
                            String.format(
                                activity.getString(R.string.unable_to_create_folder_at_roots_access),
                                folder.absolutePath
                            )
                        )
                        return
                    }
                    // Only the last path segment is passed, so the folder is created as a direct
                    // child of the parent folder's handle.
                    file.createDirectory(getFilenameFromPath(folder.absolutePath))
                    activity.reloadCurrentPath()
                }
            }

            else -> {
                if (arg) {
                    // The view reloads only on success. A failure is logged and shown with the
                    // full path.
                    if (PermissionUtils.createFolder(activity, folder.absolutePath)) {
                        activity.reloadCurrentPath()
                    } else {
                        Log.e("StorageActivity", "Failed to create folder at ${folder.absolutePath}")
                        activity.showMessage(
                            String.format(
                                activity.getString(R.string.unable_to_create_folder_at_roots_access),
                                folder.absolutePath
                            )
                        )
                    }
                }
            }
        }
    }
}
