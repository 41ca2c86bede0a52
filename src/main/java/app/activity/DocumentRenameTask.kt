/*
 * Runs one step of a document rename chosen by mode, so the same class serves as both the rename
 * itself and the follow-up steps it queues. Modes 0 and 1 rename through DocumentsContract using
 * the tree URI and document ID for oldPath. Mode 0 then records the new path and processes it with
 * a mode 4 task as the continuation. The remaining modes drop the stale MediaStore entry, may
 * refresh the timestamp, and post a result to the callback on the UI thread.
 */
package app.activity

import android.net.Uri
import android.provider.DocumentsContract
import app.rename.ops.RenameCallback
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.ui.helpers.processPath
import app.ui.helpers.processPath as processPathWithCallback
import app.util.FileTypes
import app.activity.BooleanCallbackRunnable as RenameResultRunnable
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity

class DocumentRenameTask(
    private val mode: Int,
    private val activity: BaseStorageActivity,
    private val oldPath: String,
    private val newPath: String,
    private val callback: RenameCallback
) : Function0<Any> {

    /**
     * Defaults to mode 3, which only clears the old MediaStore entry and posts the result.
     */
    constructor(activity: BaseStorageActivity, oldPath: String, newPath: String, callback: RenameCallback) :
        this(3, activity, oldPath, newPath, callback)

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                var success: Boolean
                try {
                    val uri = DocumentsContract.buildDocumentUriUsingTree(
                        DocumentFileHelper.getTreeUri(activity, oldPath),
                        DocumentFileHelper.getDocumentId(activity, oldPath)
                    )
                    // renameDocument returns the new document URI, so a null result counts as
                    // failure; only the file name part of newPath is sent as the new display name.
                    success = DocumentsContract.renameDocument(activity.contentResolver, uri, FileTypes.getFileName(newPath)) != null
                } catch (iae: IllegalStateException) {
                    ToastUtils.showError(activity, iae)
                    success = false
                }
                if (success) {
                    PermissionUtils.updateRenamedPath(activity, oldPath, newPath)
                    // The mode 4 task runs once newPath has been processed and finishes the job
                    // there.
                    activity.processPath(newPath, DocumentRenameTask(4, activity, oldPath, newPath, callback))
                } else {
                    activity.runOnUiThread(RenameResultRunnable(callback, 5))
                }
            }

            1 -> {
                var success: Boolean
                try {
                    val uri = DocumentsContract.buildDocumentUriUsingTree(
                        Uri.parse(PermissionUtils.getTreeUriString(activity, oldPath)),
                        PermissionUtils.getDocumentIdPath(activity, oldPath)
                    )
                    success = DocumentsContract.renameDocument(activity.contentResolver, uri, FileTypes.getFileName(newPath)) != null
                } catch (iae: IllegalStateException) {
                    ToastUtils.showError(activity, iae)
                    success = false
                }
                activity.runOnUiThread(com.evtavo.office.system.k_2(callback, success, 3))
            }

            2 -> {
                activity.runOnUiThread(RenameResultRunnable(callback, 7))
                // The comparison ignores case, so a rename that only changes letter case keeps the
                // MediaStore entry for oldPath.
                if (!oldPath.equals(newPath, true)) {
                    PermissionUtils.removeMediaStoreEntry(activity, oldPath, null)
                }
                activity.processPathWithCallback(newPath, null)
            }

            3 -> {
                if (!oldPath.equals(newPath, true)) {
                    PermissionUtils.removeMediaStoreEntry(activity, oldPath, null)
                }
                activity.runOnUiThread(RenameResultRunnable(callback, 6))
            }

            4 -> {
                activity.runOnUiThread(RenameResultRunnable(callback, 9))
                if (!oldPath.equals(newPath, true)) {
                    PermissionUtils.removeMediaStoreEntry(activity, oldPath, null)
                }
                activity.processPathWithCallback(newPath, null)
            }

            // FileRenameMoveTask passes the paths swapped into this mode, so here oldPath holds
            // the renamed location and newPath the original one. The new file gets the timestamp,
            // and the original entry is removed.
            5 -> {
                val prefs = ToastUtils.getConfig(activity)
                val scoped = prefs.isKeepLastModified()
                // The timestamp is touched only when last-modified times are not kept.
                if (!scoped) {
                    PermissionUtils.updateModifiedTime(activity, oldPath, System.currentTimeMillis())
                }
                PermissionUtils.removeMediaStoreEntry(activity, newPath, null)
                activity.runOnUiThread(RenameResultRunnable(callback, 12))
            }

            else -> {
                val prefs = ToastUtils.getConfig(activity)
                val scoped = prefs.isKeepLastModified()
                if (!scoped) {
                    PermissionUtils.updateModifiedTime(activity, oldPath, System.currentTimeMillis())
                }
                PermissionUtils.removeMediaStoreEntry(activity, newPath, null)
                activity.runOnUiThread(RenameResultRunnable(callback, 8))
            }
        }
        return Unit
    }
}
