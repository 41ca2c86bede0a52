/*
 * Handles two kinds of input from the storage screen. Type 0 receives a folder name and tries to
 * create that folder under the last breadcrumb path. Before creating, it checks three cases in
 * order: a restricted path, a pre-Android R path outside internal storage, and a path that needs
 * SAF. Any other type receives a Boolean access result and either reloads the listing or leaves
 * the screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import androidx.lifecycle.lifecycleScope
import app.core.AppConstants
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding as Data
import app.list2.FolderCreateHandler
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderCreateCallback(
    private val activity: StorageActivity,
    private val type: Int
) : (Any) -> Unit {

    override fun invoke(input: Any) {
        val b = activity

        when (type) {
            0 -> {
                val folderName = input as String

                val baseDir = (b.binding as Data).breadcrumbs
                    .getLastItem().path

                // For example, a base of /storage/emulated/0/Docs and the name New give
                // /storage/emulated/0/Docs/New.
                val target = File("$baseDir${File.separator}$folderName")

                // A restricted target hands creation to FolderCreateHandler mode 0 once access has
                // been requested.
                if (PermissionUtils.isRestrictedPath(b, target.absolutePath)) {
                    b.requestPathAccess(
                        target.absolutePath,
                        FolderCreateHandler(b, target, 0)
                    )
                    return
                }

                if (!AppConstants.isAndroidROrLater()) {
                    // Before Android R, a target that does not start with the internal storage
                    // path (compared ignoring case) is dropped without any message.
                    if (!target.absolutePath.startsWith(ToastUtils.getInternalStoragePath(b), true)) {
                        return
                    }
                }

                // Paths that need SAF are passed to FolderCreateHandler mode 1 after the
                // storage-access request.
                if (PermissionUtils.needsSafAccess(b, target.absolutePath)) {
                    b.requestStorageAccess(
                        target.absolutePath,
                        FolderCreateHandler(b, target, 1)
                    )
                    return
                }

                // A taken name is refused with a toast; otherwise the folder shown is listed again.
                b.lifecycleScope.launch(Dispatchers.IO) {
                    with(b) { createFolderOnDisk(target, b) }
                }
            }

            else -> {
                // True reloads the listing on the main dispatcher, and false backs out of the
                // screen.
                val granted = input as Boolean
                if (granted) {
                    b.lifecycleScope.launch(Dispatchers.Main) {
                        b.getStorageViewModel().loadData(null)
                    }
                } else {
                    b.onBackPressed()
                }
            }
        }
    }
}
