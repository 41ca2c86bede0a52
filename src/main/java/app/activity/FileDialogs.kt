/*
 * Renames and deletes single items on local storage and reports a Boolean to an optional callback.
 * A rename tries File.renameTo and updates media store paths only on success. A delete first asks
 * PermissionUtils whether the path needs a document handle and hands such paths over; otherwise it
 * deletes through java.io and drops the media store entry only when something was removed. The two
 * dialog-named methods only forward to deleteFile.
 */
package app.activity

import android.app.Activity
import app.ui.helpers.PermissionUtils
import file.model.FileDirItem
import java.io.File

/**
 * Renaming and deleting one item on local storage for the screens' file operations; each result
 * goes to the callback on the calling thread.
 */
object FileDialogs {

    /** Renames [oldPath] to [newPath] on disk and moves its media store entry along; the callback hears whether it worked. */
    @JvmStatic
    fun renameFile(activity: Activity, oldPath: String, newPath: String, callback: ((Any?) -> Any?)?) {
        // renameTo reports failure as false rather than throwing, for example when the source is
        // missing, and that false reaches the callback unchanged.
        val renamed = File(oldPath).renameTo(File(newPath))
        if (renamed) {
            PermissionUtils.updateRenamedPath(activity, oldPath, newPath)
        }
        callback?.invoke(renamed)
    }

    /**
     * Deletes [item], a folder with its contents only when [allowDeleteFolder] is set; paths that
     * need a document handle go through PermissionUtils.deleteFileDirItem. Callers pass
     * [isDeletingMultipleFiles] for each item of a batch; the deletion is the same. The callback
     * hears whether the item went.
     */
    @JvmStatic
    fun deleteFile(
        activity: Activity,
        item: FileDirItem,
        allowDeleteFolder: Boolean,
        isDeletingMultipleFiles: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        if (PermissionUtils.needsDocumentFile(activity, item.path)) {
            // The Boolean from PermissionUtils is forwarded as is, and the early return keeps the
            // java.io branch below from also acting on the same item.
            PermissionUtils.deleteFileDirItem(activity, item, allowDeleteFolder) { callback?.invoke(it) }
            return
        }
        val file = File(item.path)
        // The chain short-circuits: a missing path gives false without touching the disk, and a
        // folder with allowDeleteFolder off gives false before deleteRecursively can empty it.
        // deleteRecursively can return false after removing part of a tree.
        val deleted = file.exists() && (allowDeleteFolder || !file.isDirectory) && file.deleteRecursively()
        if (deleted) {
            // Runs only after a successful delete, so a failed attempt leaves the media store
            // entry in place.
            PermissionUtils.removeMediaStoreEntry(activity, item.path, null)
        }
        callback?.invoke(deleted)
    }

    /** The same deletion of [item] as [deleteFile], under the name the server-transfer callers use. */
    @JvmStatic
    fun showCopyMoveDialog(
        activity: Activity,
        item: FileDirItem,
        allowDeleteFolder: Boolean,
        isDeletingMultipleFiles: Boolean,
        callback: ((Boolean) -> Any?)?
    ) = deleteFile(activity, item, allowDeleteFolder, isDeletingMultipleFiles) { callback?.invoke(it) }

    /** The same deletion of [item] as [deleteFile], under the name the server-transfer callers use. */
    @JvmStatic
    fun showDialog(
        activity: Activity,
        item: FileDirItem,
        allowDeleteFolder: Boolean,
        isDeletingMultipleFiles: Boolean,
        callback: ((Boolean) -> Any?)?
    ) = deleteFile(activity, item, allowDeleteFolder, isDeletingMultipleFiles) { callback?.invoke(it) }
}
