/*
 * A function object used as the answer handler for storage access. The constructor only stores its
 * arguments; invoke either reports false at once or chains into the tree-access request, with a
 * NoMediaDeleteCallback built from the same arguments as the next step.
 */
package app.activity

import app.ads.ActionDispatcher
import app.core.ui.BaseSelectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.NoMediaDeleteCallback
import file.model.FileDirItem

/**
 * The answer of the storage (SD card / OTG) access step of BaseStorageActivity.checkFilesAccess
 * for files, of which firstItem at path is the first. When it was granted, the restricted
 * Android/data and Android/obb trees still need their own tree access, which
 * requestTreeUriAccess asks for only when path lies in one; once that is granted too,
 * NoMediaDeleteCallback deletes the files (folders too when hasDirectories) and callback hears
 * whether it went.
 */
class FileTransferCallback(
    val activity: BaseSelectionActivity<*>,
    val path: String,
    val firstItem: FileDirItem,
    val files: List<FileDirItem>,
    val callback: ActionDispatcher,
    val hasDirectories: Boolean
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            // A refusal stops here, so neither tree access nor any deletion is attempted.
            callback(false)
            return
        }
        activity.requestTreeUriAccess(path, NoMediaDeleteCallback(firstItem, activity, path, files, callback, hasDirectories))
    }
}
