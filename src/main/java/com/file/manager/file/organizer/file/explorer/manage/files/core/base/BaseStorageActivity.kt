/*
 * Base activity that makes sure the app holds storage access before file operations run. The
 * request methods check whether a path needs a grant (an SD card, OTG, Android/data or per-path
 * document tree, or a MediaStore write or delete request). If no grant is needed, they call the
 * callback with true at once; otherwise they launch a request and park the callback in a companion
 * field. onActivityResult routes each result by request code, checks the returned tree URI, stores
 * it in config, takes the persistable permission, and then calls the parked callback. Because the
 * callbacks live in the companion object, all instances share them, and a newer request replaces
 * an older one.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.activity.FileTransferCallback
import app.activity.TaskLauncherRunnable
import app.activity.hasRemovableStorage
import app.ads.ActionDispatcher
import app.ads3.CopyMoveCallbackAdapter
import app.core.AppConstants
import app.core.ui.ActivityTask
import app.core.ui.BaseSelectionActivity
import app.core.ui.FileOperationCallback
import app.core.ui.FileScanAction
import app.media.DispatchRunnable
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.ui.helpers.hideKeyboardOnUiThread
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.CopyMoveCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialog.copy_move.CopyMoveDialog
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import androidx.core.view.WindowCompat as CursorUtils
import utils.FileNameUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import file.model.FileDirItem
import app.util.FileTypes
import strings.StringHelper
import strings.StringSearchUtils
import java.io.File
import java.util.regex.Pattern

/**
 * Subclasses inherit the access checks, the copy/move entry points and the result handling;
 * onActivityResult and onRequestPermissionsResult are final, so those flows cannot be overridden.
 */
abstract class BaseStorageActivity : ActivityRef() {

    @JvmField
    var storageHelper: CopyMoveCallback? = null

    @JvmField
    var copyMoveDialog: CopyMoveDialog? = null

    /**
     * Path the next picker result is checked against; onActivityResult reads it to find the volume
     * id and uses it as the key for a stored Android/data tree, so it has to hold the target path
     * when the result arrives.
     */
    @JvmField
    var fullPath: String = ""

    @JvmField
    val storageCallbacks: FileOperationCallback = FileOperationCallback(this)

    fun dismissDialogIfShowing() {
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    /**
     * For "/x/a.txt" this tries "/x/a(1).txt", then "/x/a(2).txt", and so on, returning the first
     * candidate that the permission-aware existence check reports as absent; the original name
     * itself is never returned.
     */
    fun findAvailableFileName(file: File): File {
        var index = 1
        // Appends "(n)" before the extension until no file with that name exists
        while (true) {
            val formattedName = String.format("%s(%d).%s", FileNameUtils.getBaseName(file), Integer.valueOf(index), FileNameUtils.getExtension(file))
            val candidate = File(file.parent, formattedName)
            index++
            if (!PermissionUtils.pathExists(this, candidate.absolutePath)) {
                return candidate
            }
        }
    }

    /**
     * Only restricted Android paths are gated here: if no tree URI is stored for the path, or the
     * stored one is not a proper grant, the task runs on the UI thread and the callback waits in
     * treeCallback for a 1000-style result; in every other case the callback gets true
     * synchronously.
     */
    fun requestStorageAccess(path: String, callback: (Boolean) -> Unit) {
        hideKeyboardOnUiThread(this)
        // Builds whose package name lacks this prefix skip all checks and report access as
        // granted.
        if (StringHelper.startsWith(packageName, "com.file.manager", false)) {
            if (PermissionUtils.isRestrictedAndroidPath(this, path) && (PermissionUtils.getAndroidTreeUri(this, path).isEmpty() || !PermissionUtils.hasProperStoredAndroidTreeUri(this, path))) {
                runOnUiThread(ActivityTask(this, 1))
                treeCallback = callback
                return
            } else {
                callback.invoke(true)
                return
            }
        }
        callback.invoke(true)
    }

    /**
     * Two cases park the callback, both only below Android R: an SD card path (removable storage
     * present, SD not the default storage) without a valid stored SD tree URI, and an OTG path
     * without a valid OTG tree URI; each launches the runnable with a different mode argument.
     */
    fun requestPathAccess(path: String, callback: (Boolean) -> Unit) {
        hideKeyboardOnUiThread(this)
        if (StringHelper.startsWith(packageName, "com.file.manager", false)) {
            if (!AppConstants.isAndroidROrLater() && hasRemovableStorage(this) && PermissionUtils.isPathOnSd(this, path) && !PermissionUtils.isSdCardSetAsDefaultStorage(this) && (ToastUtils.getConfig(this).getTreeUri().isEmpty() || !PermissionUtils.hasProperStoredTreeUri(this, false))) {
                runOnUiThread(TaskLauncherRunnable(this, path, 1))
            } else if (!AppConstants.isAndroidROrLater() && PermissionUtils.isPathOnOtg(this, path) && (ToastUtils.getConfig(this).getOtgTreeUri().isEmpty() || !PermissionUtils.hasProperStoredTreeUri(this, true))) {
                runOnUiThread(TaskLauncherRunnable(this, path, 0))
            } else {
                callback.invoke(true)
                return
            }
            // Reached only by the two launch branches; the else branch returns earlier after
            // granting.
            treeCallback = callback
            return
        }
        callback.invoke(true)
    }

    /**
     * The Boolean result tells the caller whether a request is now pending (true) or whether the
     * callback has already run (false).
     */
    fun requestTreeUriAccess(path: String, callback: (Boolean) -> Unit): Boolean {
        hideKeyboardOnUiThread(this)
        if (!StringHelper.startsWith(packageName, "com.file.manager", false)) {
            callback.invoke(true)
            return false
        }
        if (DocumentFileHelper.needsTreeUriAccess(this, path)) {
            val treeUri = DocumentFileHelper.buildTreeUri(this, path)
            // The URI is compared as a string against every persisted grant, so an existing grant
            // for exactly this tree skips the request.
            if (!contentResolver.persistedUriPermissions.any { it.uri.toString() == treeUri.toString() }) {
                runOnUiThread(TaskLauncherRunnable(this, path, 2))
                permissionCallback = callback
                return true
            }
            callback.invoke(true)
            return false
        }
        callback.invoke(true)
        return false
    }

    /**
     * The dialog is configured through static fields on CopyMoveDialog, assigned before the new
     * instance is shown; the instance is also kept in copyMoveDialog.
     */
    fun showCopyMoveDialog(isCopy: Boolean, callback: () -> Any?) {
        val callbackAdapter = CopyMoveCallbackAdapter(1, callback)
        CopyMoveDialog.isCopy = isCopy
        CopyMoveDialog.callback = callbackAdapter
        CopyMoveDialog().also {
            copyMoveDialog = it
        }.show(supportFragmentManager, "")
    }

    /**
     * The copy or move runs on Dispatchers.IO inside lifecycleScope, so it is cancelled with the
     * activity's lifecycle.
     */
    fun startCopyMove(files: ArrayList<FileDirItem>, destinationPath: String, keepOriginal: Boolean, showResult: Boolean, isCopy: Boolean) {
        Log.i("TAG", "startCopyMove: files: $files , destinationPath: $destinationPath")
        lifecycleScope.launch(Dispatchers.IO) {
            copyMoveAfterSpaceCheck(destinationPath, files, this@BaseStorageActivity, isCopy, keepOriginal, showResult)
        }
    }

    /**
     * Only on Android R and later; the system dialog's result comes back as request code 302, and
     * mediaWriteCallback gets true only for RESULT_OK (-1). Older versions get false immediately.
     */
    fun requestMediaWriteAccess(uris: ArrayList<Uri>, callback: (Boolean) -> Unit) {
        hideKeyboardOnUiThread(this)
        if (AppConstants.isAndroidROrLater()) {
            mediaWriteCallback = callback
            try {
                val intentSender = MediaStore.createWriteRequest(contentResolver, uris).intentSender
                startIntentSenderForResult(intentSender, 302, null, 0, 0, 0)
            } catch (e: Exception) {
                ToastUtils.showErrorToast(this, e)
            }
        } else {
            callback.invoke(false)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        var treeContainsPath: Boolean
        super.onActivityResult(requestCode, resultCode, intent)
        // The path is read once here, so every branch below checks against the same value.
        val path = fullPath
        // Volume id part of the path, expected to appear in the selected tree uri
        val targetPart = try {
            // For "/storage/ABCD-1234/Music" the characters from index 9 to 17 give "ABCD-1234"; a
            // path shorter than 18 characters throws, which leaves the part empty.
            path.substring(9, 18)
        } catch (e: Exception) {
            ""
        }

        // Matches the "XXXX-XXXX" volume id form; a part that does not match is not used to reject
        // the chosen tree.
        val pattern = Pattern.compile("^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")

        when (requestCode) {
            300 -> {
                permissionCallback?.invoke(resultCode == -1)
            }
            302 -> {
                mediaWriteCallback?.invoke(resultCode == -1)
            }
            1002 -> {
                // SD card tree selected
                if (resultCode == -1 && intent != null && intent.data != null) {
                    // True when there is no usable volume id, or when the chosen tree's string
                    // contains it, ignoring case; e.g. "/storage/ABCD-1234/..." accepts only trees
                    // whose URI contains "ABCD-1234".
                    treeContainsPath = targetPart.isEmpty() || !pattern.matcher(targetPart).matches() || (pattern.matcher(targetPart).matches() && StringSearchUtils.contains(intent.dataString!!, targetPart, false))
                    val intentUri = intent.data!!
                    val isExternalStorage = isExternalStorageDocument(intentUri)
                    val lastPathSegment = intentUri.lastPathSegment
                    val endsWithColon = lastPathSegment != null && StringHelper.endsWith(lastPathSegment, ":", false)
                    // Accepted trees come from the external storage provider, are a volume root
                    // (the last segment ends in ":", as in "ABCD-1234:"), are not primary storage
                    // and match the path's volume.
                    if (isExternalStorage && endsWithColon && !isPrimaryStorageUri(intentUri) && treeContainsPath) {
                        // Choosing the tree already stored for OTG is refused; the method returns
                        // with treeCallback still set, so it stays pending.
                        if (intent.dataString == ToastUtils.getConfig(this).getOtgTreeUri()) {
                            ToastUtils.showToast(this, 2132018624, 0)
                            return
                        }
                        val treeUri = intent.data
                        ToastUtils.getConfig(this).setTreeUri(treeUri.toString())
                        applicationContext.contentResolver.takePersistableUriPermission(treeUri!!, 3)
                        treeCallback?.invoke(true)
                        treeCallback = null
                    } else {
                        ToastUtils.showToast(this, 2132019139, 0)
                        // A wrong tree reopens the picker under the same request code, so this
                        // branch repeats until a valid tree is chosen or the user cancels.
                        val openDocumentTreeIntent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                        try {
                            startActivityForResult(openDocumentTreeIntent, requestCode)
                        } catch (e2: Exception) {
                            ToastUtils.showErrorToast(this, e2)
                        }
                    }
                } else {
                    treeCallback?.invoke(false)
                }
            }
            1003 -> {
                if (resultCode == -1 && intent != null && intent.data != null) {
                    val treeUri = intent.data
                    // The chosen URI must equal the tree built for this path exactly; otherwise a
                    // toast names the expected location and permissionCallback stays pending.
                    if (treeUri != DocumentFileHelper.buildTreeUri(this, path)) {
                        val expectedMountPath = PermissionUtils.humanizePath(this, FileTypes.resolveParentPath(this, DocumentFileHelper.getFirstParentPath(this, path), path))
                        ToastUtils.showTextToast(this, 0, getString(2132019136, expectedMountPath))
                        return
                    }
                    applicationContext.contentResolver.takePersistableUriPermission(treeUri!!, 3)
                    // The callback is cleared before it runs, so if it starts another request and
                    // parks a new callback, that new one is not wiped.
                    val callback = permissionCallback
                    permissionCallback = null
                    callback?.invoke(true)
                } else {
                    permissionCallback?.invoke(false)
                }
            }
            1008 -> {
                if (resultCode == -1 && intent != null && intent.data != null) {
                    val treeUri = intent.data
                    // Same flow as 1003, but the URI has to equal the root tree URI built for the
                    // path, and the toast shows the raw path.
                    if (treeUri != DocumentFileHelper.buildRootTreeUri(this, path)) {
                        ToastUtils.showTextToast(this, 0, getString(2132019136, path))
                        return
                    }
                    applicationContext.contentResolver.takePersistableUriPermission(treeUri!!, 3)
                    val callback = permissionCallback
                    permissionCallback = null
                    callback?.invoke(true)
                } else {
                    permissionCallback?.invoke(false)
                }
            }
            1000 -> {
                // Android/data or Android/obb tree selected
                if (resultCode == -1 && intent != null && intent.data != null) {
                    // OTG and SD paths need an Android/data tree on a non-primary volume; any
                    // other path needs one on primary storage.
                    val shouldGrantAccess = if (PermissionUtils.isPathOnOtg(this, path)) {
                        val intentUri2 = intent.data!!
                        isExternalStorageDocument(intentUri2) && !isPrimaryStorageUri(intentUri2) && isAndroidDataUri(intentUri2)
                    } else if (PermissionUtils.isPathOnSd(this, path)) {
                        val intentUri3 = intent.data!!
                        isExternalStorageDocument(intentUri3) && !isPrimaryStorageUri(intentUri3) && isAndroidDataUri(intentUri3)
                    } else {
                        val intentUri4 = intent.data!!
                        isPrimaryStorageUri(intentUri4) && isAndroidDataUri(intentUri4)
                    }

                    if (shouldGrantAccess) {
                        // A tree equal to the stored SD or OTG root is refused, so an Android/data
                        // grant is never stored over a volume-root grant.
                        if (intent.dataString != ToastUtils.getConfig(this).getOtgTreeUri() && intent.dataString != ToastUtils.getConfig(this).getTreeUri()) {
                            // Stored under fullPath, so later checks for that restricted path find
                            // this tree.
                            PermissionUtils.storeAndroidTreeUri(this, fullPath, intent.data!!.toString())
                            applicationContext.contentResolver.takePersistableUriPermission(intent.data!!, 3)
                            treeCallback?.invoke(true)
                            treeCallback = null
                        } else {
                            ToastUtils.showTextToast(this, 0, getString(2132019136, PermissionUtils.getRestrictedRootPath(this, path)))
                        }
                    } else {
                        ToastUtils.showTextToast(this, 0, getString(2132019136, PermissionUtils.getRestrictedRootPath(this, path)))
                        val openDocumentTreeIntent2 = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                        // On Android R and later the reopened picker starts at the restricted root
                        // for the path.
                        if (AppConstants.isAndroidROrLater()) {
                            openDocumentTreeIntent2.putExtra(
                                "android.provider.extra.INITIAL_URI",
                                PermissionUtils.buildInitialTreeUri(PermissionUtils.getRestrictedRootPath(this, path), this)
                            )
                        }
                        try {
                            startActivityForResult(openDocumentTreeIntent2, requestCode)
                        } catch (e3: Exception) {
                            ToastUtils.showErrorToast(this, e3)
                        }
                    }
                } else {
                    treeCallback?.invoke(false)
                }
            }
            1001 -> {
                // OTG tree selected
                if (resultCode == -1 && intent != null && intent.data != null) {
                    treeContainsPath = targetPart.isEmpty() || !pattern.matcher(targetPart).matches() || (pattern.matcher(targetPart).matches() && StringSearchUtils.contains(intent.dataString!!, targetPart, false))
                    val intentUri5 = intent.data!!
                    val isExternalStorage2 = isExternalStorageDocument(intentUri5)
                    val lastPathSegment2 = intentUri5.lastPathSegment
                    val endsWithColon2 = lastPathSegment2 != null && StringHelper.endsWith(lastPathSegment2, ":", false)
                    if (isExternalStorage2 && endsWithColon2 && !isPrimaryStorageUri(intentUri5) && treeContainsPath) {
                        // Choosing the tree already stored for the SD card is refused with false,
                        // but treeCallback is not cleared.
                        if (intent.dataString == ToastUtils.getConfig(this).getTreeUri()) {
                            treeCallback?.invoke(false)
                            ToastUtils.showToast(this, 2132018624, 0)
                        } else {
                            ToastUtils.getConfig(this).setOtgTreeUri(intent.dataString!!)
                            val prefs2 = ToastUtils.getConfig(this)
                            // The partition is taken from the stored tree URI:
                            // ".../tree/ABCD-1234%3A" loses its encoded colon suffix and keeps the
                            // text after the last slash, giving "ABCD-1234".
                            val otgTreeUri2 = StringSearchUtils.removeSuffix(ToastUtils.getConfig(this).getOtgTreeUri(), "%3A")
                            prefs2.setOtgPartition(StringSearchUtils.trimEnd(StringSearchUtils.substringAfterLast('/', otgTreeUri2, otgTreeUri2), '/'))
                            // Runs after the partition is saved so the OTG path is updated from
                            // the new value.
                            PermissionUtils.updateOtgPath(this)
                            applicationContext.contentResolver.takePersistableUriPermission(intent.data!!, 3)
                            treeCallback?.invoke(true)
                            treeCallback = null
                        }
                    } else {
                        ToastUtils.showToast(this, 2132019140, 0)
                        val openDocumentTreeIntent3 = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                        try {
                            startActivityForResult(openDocumentTreeIntent3, requestCode)
                        } catch (e4: Exception) {
                            ToastUtils.showErrorToast(this, e4)
                        }
                    }
                } else {
                    treeCallback?.invoke(false)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Turns off decor fitting, so content draws behind the system bars and subclasses have to
        // handle the insets.
        CursorUtils.setDecorFitsSystemWindows(window, false)
        try {
            lifecycleScope.launch(Dispatchers.IO) {
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // treeCallback is static, so clearing it stops it from holding the callback of a destroyed
        // activity; permissionCallback and mediaWriteCallback are left as they are.
        treeCallback = null
        dismissDialogIfShowing()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Steps through files by index; when index equals files.size the collected resolutions go to
     * the callback, so an empty list completes at once. Each item's check runs off the main thread
     * against its name under destinationPath.
     */
    fun resolveConflicts(files: ArrayList<FileDirItem>, destinationPath: String, index: Int, conflictResolutions: LinkedHashMap<*, *>, callback: (LinkedHashMap<*, *>) -> Unit) {
        if (index == files.size) {
            callback.invoke(conflictResolutions)
            return
        }
        val fileDirItem = files[index]
        val newFileDirItem = FileDirItem("$destinationPath/${fileDirItem.name}", fileDirItem.name, fileDirItem.isDirectory)
        AppConstants.runOffMainThread(FileScanAction(index, callback, newFileDirItem, this, destinationPath, files, conflictResolutions))
    }

    fun checkFilesAccess(files: List<FileDirItem>, callback: () -> Any?) {
        val hasDirectories = files.any { it.isDirectory }
        val pathToCheck = files.firstOrNull()?.path
        if (pathToCheck.isNullOrEmpty()) {
            callback.invoke()
        }
        // Callers must be BaseSelectionActivity instances; any other subclass fails this cast.
        val activity = this as BaseSelectionActivity<*>
        val next = ActionDispatcher(29, activity, callback)
        // An empty list goes straight to the dispatcher on the UI thread; otherwise only the first
        // item's path goes through requestPathAccess, together with the full list and whether any
        // item is a directory.
        if (files.isEmpty()) {
            runOnUiThread(DispatchRunnable(17, next))
        } else {
            val firstItem = files.first()
            val firstPath = firstItem.path
            requestPathAccess(firstPath, FileTransferCallback(activity, firstPath, firstItem, files, next, hasDirectories))
        }
    }

    /**
     * Mirrors requestMediaWriteAccess for deletion: request code 300, with the result delivered
     * through permissionCallback.
     */
    fun requestDeleteAccess(uris: ArrayList<Uri>, callback: (Boolean) -> Unit) {
        hideKeyboardOnUiThread(this)
        if (AppConstants.isAndroidROrLater()) {
            permissionCallback = callback
            try {
                val intentSender = MediaStore.createDeleteRequest(contentResolver, uris).intentSender
                startIntentSenderForResult(intentSender, 300, null, 0, 0, 0)
            } catch (e: Exception) {
                ToastUtils.showErrorToast(this, e)
            }
        } else {
            callback.invoke(false)
        }
    }

    /**
     * Callback slots shared by every instance; each holds one pending request at a time, and
     * setting it replaces any request already waiting.
     */
    companion object {
        @JvmField
        var treeCallback: ((Boolean) -> Unit)? = null

        @JvmField
        var permissionCallback: ((Boolean) -> Unit)? = null

        @JvmField
        var mediaWriteCallback: ((Boolean) -> Unit)? = null

        @JvmStatic
        fun isAndroidDataUri(uri: Uri): Boolean {
            return if ("com.android.externalstorage.documents" == uri.authority) {
                StringSearchUtils.contains(DocumentsContract.getTreeDocumentId(uri), ":Android", false)
            } else {
                false
            }
        }

        @JvmStatic
        fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        @JvmStatic
        fun isPrimaryStorageUri(uri: Uri): Boolean {
            return if (isExternalStorageDocument(uri)) {
                StringSearchUtils.contains(DocumentsContract.getTreeDocumentId(uri), "primary", false)
            } else {
                false
            }
        }
    }
}
