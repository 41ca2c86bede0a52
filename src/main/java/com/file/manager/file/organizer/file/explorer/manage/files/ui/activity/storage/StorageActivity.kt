package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.activity.FileDialogs
import app.auth.types.Qualifier
import app.databinding.BrowseState
import app.image.showToast
import app.list2.ResultCallback
import app.list2.ThreeArgNoOp
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import cloud.dropbox.DropboxEntry
import cloud.dropbox.DropboxFolderEntry
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveViewModel
import consent.FileIcons
import di.scope.ActivityScopes
import di.viewmodel.KoinViewModelResolver
import dropbox.auth.SuccessResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class StorageActivity {
    class GoogleDriveViewModelProvider(
        private val activity: ComponentActivity,
        private val qualifier: Qualifier?,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: (() -> Any?)?
    ) : () -> GoogleDriveViewModel {
        override fun invoke(): GoogleDriveViewModel {
            val store = activity.viewModelStore
            // Uses the activity's default extras when there is no producer or it returns null.
            val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            val scope = ActivityScopes.scopeOf(activity)
            return KoinViewModelResolver.resolve(
                GoogleDriveViewModel::class,
                store,
                extras,
                qualifier,
                scope,
                parameters
            )
        }
    }

     class DropboxViewModelProvider(
        private val activity: ComponentActivity,
        private val qualifier: Qualifier?,
        private val extrasProducer: (() -> CreationExtras?)?,
        private val parameters: (() -> Any?)?
    ) : () -> DropBoxViewModel {
        override fun invoke(): DropBoxViewModel {
            val store = activity.viewModelStore
            val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
            val scope = ActivityScopes.scopeOf(activity)
            return KoinViewModelResolver.resolve(
                DropBoxViewModel::class,
                store,
                extras,
                qualifier,
                scope,
                parameters
            )
        }
    }
    private suspend fun StorageActivity.copyMoveToLocalStorageItem(localPath: String, activity: StorageActivity, path: String) {
        val file = File(localPath)
        // Both read and write access are required; without them this returns without any message.
        if (!PermissionUtils.hasReadAccess(activity, path) || !PermissionUtils.hasWriteAccess(activity, path)) {
            return
        }
        // file.list() is null when the path is not a readable directory, so the dialog only
        // appears for a directory that is empty, has zero total size and zero children.
        if (file.list()?.size == 0 && FileIcons.getSize(file, true) == 0L && FileIcons.getChildCount(file, true) == 0) {
            val fileDirItem = FileIcons.toFileDirItem(activity, file)
            withContext(Dispatchers.Main) {
                FileDialogs.showFileOperationDialog(activity, fileDirItem, true, true, ResultCallback(activity, 4))
            }
        }
    }
    private suspend fun StorageActivity.createFolderOnDisk(folder: File, activity: StorageActivity) {
        // An existing folder is reported and left alone.
        if (folder.exists()) {
            withContext(Dispatchers.Main) {
                ToastUtils.show(activity, 0, activity.getString(R.string.folder_exists))
            }
        } else {
            // The folder view reloads only when mkdirs reports success; a failure is logged and
            // shown with the path.
            val created = File(folder.absolutePath).mkdirs()
            withContext(Dispatchers.Main) {
                if (created) {
                    activity.reloadCurrentPath()
                } else {
                    Log.e("StorageActivity", "Failed to create folder at ${folder.absolutePath}")
                    val message = String.format(activity.getString(R.string.failed_to_create_folder), folder.absolutePath)
                    ToastUtils.showError(activity, message)
                }
            }
        }
    }
    private suspend fun StorageActivity.copyDropboxItems(items: List<DropboxEntry>, index: Ref.IntRef, activity: StorageActivity) {
        for (e in items) {
            // The shared counter rises once per entry, so the caller sees how many items were
            // processed.
            index.element++
            val file: File
            val entry = e
            if (entry is DropboxFolderEntry) {
                // Folder entries get a subdirectory named after the entry under the current browse
                // path; file entries are written into the current path itself.
                file = File((activity.browseState as BrowseState).history.getLastItem().path, entry.name)
            } else {
                file = File((activity.browseState as BrowseState).history.getLastItem().path)
            }
            
            if (!file.exists()) {
                file.mkdirs()
            }
            
            val dropboxClient = (activity.sharedViewModel.value as DropBoxViewModel).createApiClient()
            val pathLower = entry.pathLower
            val downloadResults = dropboxClient.downloadFile(activity, pathLower, file, ThreeArgNoOp())
            
            activity.cancelSelection()
            
            // An empty result list counts as success, because all() is true when there are no
            // elements.
            val allSuccess = downloadResults.all { it is SuccessResult }
            // One toast is shown per item, not one for the whole batch.
            withContext(Dispatchers.Main) {
                if (allSuccess) {
                    showToast(activity, activity.getString(R.string.download_success))
                } else {
                    showToast(activity, activity.getString(R.string.op_fail))
                }
            }
        }
    }
}
