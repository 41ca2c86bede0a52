/*
 * Receives a flag and, only when it is true, chooses how files is deleted. With media management
 * rights on non-removable storage, the files are deleted directly in the background if some folder
 * above path holds a .nomedia file, and otherwise go through a delete access request. Without
 * those rights, or on removable storage, they are deleted directly. A false flag does nothing, and
 * callback is not reached.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import app.ads.ActionDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import app.ui.helpers.PermissionUtils
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.DocumentFileHelper as StorageChecks
import file.model.FileDirItem
import app.activity.BooleanUiCallback as DeleteConfirmCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class NoMediaDeleteCallback(
    private val file: FileDirItem,
    private val activity: BaseStorageActivity,
    private val path: String,
    private val files: List<FileDirItem>,
    private val callback: ActionDispatcher,
    private val notifyOnFinish: Boolean
) :
    (Boolean) -> Unit {
    override fun invoke(hasNoMedia: Boolean) {
        if (hasNoMedia) {
            // Only file's own path decides removability, while the .nomedia search starts from
            // path.
            val isRemovable = PermissionUtils.isRemovable(File(file.path), activity)
            if (StorageChecks.canManageMedia(activity) && !isRemovable) {

                // Walk up from the path until a folder holding a ".nomedia" file is found
                val folderNoMediaStatuses = HashMap<String, Boolean>()
                var folder = File(path)
                var isAnyParentHiddenFolder = false
                // Each pass checks one folder, then moves to its parent. For
                // /storage/emulated/0/DCIM/x it checks x, DCIM, 0, emulated and storage, then
                // stops because the next parent is the root, which is never checked.
                while (true) {
                    val noMediaPath = folder.absolutePath + "/.nomedia"
                    val hasNoMediaFile = if (folderNoMediaStatuses.keys.contains(noMediaPath)) {
                        folderNoMediaStatuses[noMediaPath]!!
                    } else {
                        // A folder that is not a directory counts as having no .nomedia, so for a
                        // file path the search in effect starts at its parent.
                        folder.isDirectory && File(folder, ".nomedia").exists()
                    }
                    if (hasNoMediaFile) {
                        isAnyParentHiddenFolder = true
                        break
                    }
                    val parent = folder.parentFile
                    if (parent == null || parent.absolutePath == "/") {
                        break
                    }
                    folder = parent
                }

                if (isAnyParentHiddenFolder) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        deleteFilesBgStep(activity, files, notifyOnFinish, callback)
                    }
                } else {
                    // The prepared files go to requestDeleteAccess, and the answer is handled by
                    // DeleteConfirmCallback with the same dispatcher.
                    activity.requestDeleteAccess(
                        PermissionUtils.prepareForDelete(activity, files),
                        DeleteConfirmCallback(activity, callback, 0)
                    )
                }

            } else {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    deleteFilesBgStep(activity, files, notifyOnFinish, callback)
                }
            }

        }
    }
}
