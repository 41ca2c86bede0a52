/*
 * Deletes a file once a confirmation result arrives as the invoked value. Modes 0 and 1 hand the
 * work to PermissionUtils.deleteFile. Any other mode deletes through DocumentsContract, then
 * clears the MediaStore entry before reporting true to the callback.
 */
package app.activity

import android.provider.DocumentsContract
import app.ui.helpers.DocumentFileHelper
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import file.model.FileDirItem

class DeleteFileCallback(
    private val context: BaseStorageActivity,
    private val fileItem: FileDirItem,
    private val forceDelete: Boolean,
    private val callback: Function1<Any?, Any?>?,
    private val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        // The argument must be a Boolean; any other value, null included, makes this cast throw
        // before anything is deleted.
        val confirmed = value as Boolean
        when (mode) {
            0, 1 -> {
                if (confirmed) {
                    PermissionUtils.deleteFile(context, fileItem, forceDelete, callback)
                }
            }
            else -> {
                if (confirmed) {
                    try {
                        val path = fileItem.path
                        // Folders are only removed when deletion is forced
                        val rowsDeleted = if (fileItem.isDirectory && !forceDelete) {
                            false
                        } else {
                            val uri = DocumentFileHelper.getDocumentUri(context, path)
                            DocumentsContract.deleteDocument(context.contentResolver, uri)
                        }
                        // When the delete reports false, neither the MediaStore entry nor the
                        // callback is touched, so a directory kept by the unforced case gets no
                        // result at all.
                        if (rowsDeleted) {
                            PermissionUtils.removeMediaStoreEntry(context, path, null)
                            callback?.invoke(true)
                        }
                    } catch (e: Exception) {
                        // Failures from the URI lookup or the provider report false to the
                        // callback first and then show the error.
                        callback?.invoke(false)
                        ToastUtils.showError(context, e)
                    }
                }
            }
        }
        return Unit
    }
}
