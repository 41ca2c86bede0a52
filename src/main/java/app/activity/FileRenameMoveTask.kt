/*
 * Renames a single document through its DocumentFile URI, or moves a batch of FileDirItems into a
 * folder with java.io.File, depending on the mode set by the constructor used. The fields typed
 * Any hold different objects per mode and are cast back in invoke, so a mode must match the
 * constructor that filled them. After a single rename, both old and new paths are processed, and a
 * DocumentRenameTask with swapped paths finishes the MediaStore and callback work. After a batch
 * move, a TaskRunnable on the UI thread receives the moved paths.
 */
package app.activity

import android.provider.DocumentsContract
import app.core.AppConstants
import app.rename.ops.RenameCallback
import app.tasks.TaskRunnable
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import app.ui.helpers.processPath
import app.ui.helpers.processPaths
import androidx.documentfile.provider.DocumentFile as DocumentHandle
import app.util.FileTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import file.model.FileDirItem
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

class FileRenameMoveTask : Function0<Any> {
    private val mode: Int
    private val owner: Any
    private val source: Any
    private val path: String
    private val target: Any
    private val extra: Serializable

    /**
     * Meant for modes 0 and 1; passing any other mode sends invoke into the batch branch, where
     * the casts fail.
     */
    constructor(
        context: BaseStorageActivity,
        handle: DocumentHandle,
        path: String,
        action: RenameCallback,
        oldPath: String,
        mode: Int
    ) {
        this.mode = mode
        owner = context
        source = handle
        this.path = path
        target = action
        extra = oldPath
    }

    /**
     * Always mode 2; counter is shared with the caller and lowered once for each skipped item.
     */
    constructor(
        documents: ArrayList<FileDirItem>,
        path: String,
        resolutions: LinkedHashMap<String, Int>,
        counter: Ref.IntRef,
        activity: StorageActivity
    ) {
        mode = 2
        owner = documents
        this.path = path
        source = resolutions
        extra = counter
        target = activity
    }

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val context = owner as BaseStorageActivity
                val handle = source as DocumentHandle
                val action = target as RenameCallback
                val oldPath = extra as String
                try {
                    // A FileNotFoundException from the provider is swallowed, so the path
                    // bookkeeping below still runs as if the rename succeeded.
                    DocumentsContract.renameDocument(context.applicationContext.contentResolver, handle.getUri(), FileTypes.getFileName(path))
                } catch (ignored: FileNotFoundException) {
                } catch (e: Exception) {
                    ToastUtils.showError(context, e)
                    action.invoke(false)
                    return Unit
                }
                PermissionUtils.updateRenamedPath(context, oldPath, path)
                context.processPaths(arrayListOf(oldPath, path), DocumentRenameTask(5, context, path, oldPath, action))
            }

            1 -> {
                val context = owner as BaseStorageActivity
                val handle = source as DocumentHandle
                val action = target as RenameCallback
                val oldPath = extra as String
                try {
                    DocumentsContract.renameDocument(context.applicationContext.contentResolver, handle.getUri(), FileTypes.getFileName(path))
                } catch (ignored: FileNotFoundException) {
                } catch (e: Exception) {
                    ToastUtils.showError(context, e)
                    action.invoke(false)
                    return Unit
                }
                PermissionUtils.updateRenamedPath(context, oldPath, path)
                // Modes 0 and 1 differ only in this follow-up mode, 5 or 6.
                context.processPaths(arrayListOf(oldPath, path), DocumentRenameTask(6, context, path, oldPath, action))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val documents = owner as ArrayList<FileDirItem>
                @Suppress("UNCHECKED_CAST")
                val resolutions = source as LinkedHashMap<String, Int>
                val counter = extra as Ref.IntRef
                val context = target as StorageActivity
                val results = ArrayList<String>(documents.size)
                // dst is the destination folder; every item keeps its own name inside it unless
                // the keep-both resolution picks another.
                val dst = File(path)
                for (doc in documents) {
                    val name = doc.name
                    val srcPath = doc.path
                    var out = File(dst, name)
                    if (out.exists()) {
                        // 1 skips the item, 4 keeps both under a free name, anything else overwrites
                        if (AppConstants.getResolution(resolutions, out.absolutePath) == 1) {
                            counter.element--
                        } else if (AppConstants.getResolution(resolutions, out.absolutePath) == 4) {
                            out = context.findAvailableFileName(out)
                        } else {
                            out.delete()
                        }
                    }
                    // After a skip the target still exists, and after a failed delete it may too,
                    // so this check lets such items fall through untouched. renameTo returns false
                    // instead of throwing, which also leaves the item out of results.
                    if (!out.exists() && File(srcPath).renameTo(out)) {
                        val prefs = ToastUtils.getConfig(context)
                        val scope = prefs.isKeepLastModified()
                        if (!scope) {
                            // The modification time is set to now only when last-modified times are not kept.
                            out.setLastModified(System.currentTimeMillis())
                        }
                        context.processPath(out.absolutePath, null)
                        results.add(out.absolutePath)
                        // results therefore lists only the destinations actually written, which
                        // may be fewer than documents.
                        PermissionUtils.removeMediaStoreEntry(context, srcPath, null)
                    }
                }
                // This runs once after the loop, even when no item moved.
                context.runOnUiThread(TaskRunnable(7, results, context, counter, path))
            }
        }
        return Unit
    }
}
