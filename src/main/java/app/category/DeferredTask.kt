/*
 * Runs one deferred, argument-less action chosen by kind and always returns Unit. Kinds 0 to 3 are
 * built by ActionCallback after a file-access check and post a refresh runnable to the fragment's
 * UI thread. The other kinds write key=value lines to a stream, open a file with an ACTION_VIEW
 * chooser, delete or rename the content row whose _data column matches a path, or copy a file
 * through a CopyTask. owner, item and file change meaning with kind, and the secondary constructor
 * reorders its arguments so a single BaseDocumentFile lands in file and the list in item.
 */
package app.category

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity as BackupActivity
import app.document.actions.DocumentFileUpdater
import app.document.actions.DocumentListUpdater
import file.model.FileDirItem
import app.util.FileTypes
import notification2.CopyTask
import app.ui.helpers.getShareUri
import app.ui.helpers.processPath
import app.ui.helpers.PermissionUtils
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment
import java.io.OutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class DeferredTask(
    val owner: Any?,
    val item: Any?,
    val file: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Moves list into item and file into file, matching what kinds 1 and 3 read.
     */
    constructor(fragment: BaseFragment<*>, file: BaseDocumentFile, list: ArrayList<*>, kind: Int) : this(fragment, list, file, kind)

    override fun invoke(): Any? {
        val tempItem = item
        val tempFile = file
        when (kind) {
            0 -> {
                val fragment = owner as AllFileFragment
                val originalPath = item as ArrayList<*>
                val currentDir = file as ArrayList<*>
                val activity = fragment.activity
                // A fragment that has been detached by the time the access check completes returns
                // a null activity, so the refresh is dropped.
                if (activity != null) {
                    activity.runOnUiThread(
                        CategoryRefreshTask(fragment, originalPath, currentDir, 0)
                    )
                }
            }
            1 -> {
                val fragment = owner as AllFileFragment
                val parentPath: BaseDocumentFile = file as BaseDocumentFile
                val dirs: ArrayList<*> = item as ArrayList<*>
                val activity = fragment.activity
                if (activity != null) {
                    // Passes the single parent folder before the list of directories.
                    activity.runOnUiThread(
                        DocumentRefreshTask(fragment, parentPath, dirs, 0)
                    )
                }
            }
            2 -> {
                val fragment = owner as DocumentFragment
                val dirsToDelete = item as ArrayList<*>
                val dirsToProcess = file as ArrayList<*>
                val activity = fragment.activity
                if (activity != null) {
                    activity.runOnUiThread(
                        DocumentListUpdater(fragment, dirsToDelete, dirsToProcess, 0)
                    )
                }

                // Returns the same Unit as the final return.
                return Unit
            }
            3 -> {
                val fragment = owner as DocumentFragment
                val dirsToDelete = file as BaseDocumentFile
                val dirsToProcess = item as ArrayList<*>
                val activity = fragment.activity
                if (activity != null) {
                    activity.runOnUiThread(
                        DocumentFileUpdater(fragment, dirsToDelete, dirsToProcess, 0)
                    )
                }
                return Unit
            }
            4 -> {
                val baos = owner as OutputStream
                val context = item as BackupActivity
                val openFile = file as LinkedHashMap<String, Any?>

                try {
                    // use closes the writer and with it the underlying stream, even when a write
                    // fails.
                    baos.bufferedWriter().use { writer ->
                        for ((key, value) in openFile.entries) {
                            // Entries are written in the map's insertion order, one per line; a
                            // null value is written as the text null, so {a=1} produces the line
                            // a=1.
                            writer.write("$key=$value")
                            writer.newLine()
                        }
                    }
                } catch (e: Exception) {
                    // Reached only when a write throws; the exception still propagates after
                    // this.
                    ToastUtils.toast(context, R.string.backup_write_fail, 0)
                    throw e
                }
            }
            5 -> {
                val activity = owner as android.app.Activity
                val baseIntent = item as String
                val extras = file as HashMap<String, Any?>

                // When no shareable URI can be built, nothing is opened and no message is shown.
                val newPath = activity.getShareUri(baseIntent, "com.file.manager.file.organizer.file.explorer.manage.files")
                if (newPath != null) {

                    val type = ToastUtils.getMimeType(activity, newPath, baseIntent)
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(newPath, type)
                        // Lets the receiving app read the URI without needing its own storage
                        // access.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        if ("com.file.manager.file.organizer.file.explorer.manage.files" == "com.simplemobiletools.gallery.pro"
                            || "com.file.manager.file.organizer.file.explorer.manage.files" == "com.simplemobiletools.gallery.pro.debug"
                        ) {
                            putExtra("is_from_gallery", true)
                        }

                        for ((key, value) in extras.entries) {
                            // Every extra value must be a Boolean; anything else, including null,
                            // throws here, before the start calls and their handlers.
                            putExtra(key, value as Boolean)
                        }
                        // The raw path is sent as well as the URI.
                        putExtra("real_file_path_2", baseIntent)
                    }

                    try {
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)))
                    } catch (e: ActivityNotFoundException) {
                        // fall back to a wildcard subtype so any app handling the main type can open it
                        var publicUri = type
                        if (publicUri.contains("/")) {
                            val cut: Int = publicUri.indexOf("/")
                            publicUri = publicUri.substring(0, cut)
                            publicUri += "/*"
                        }

                        intent.setDataAndType(newPath, publicUri.ifEmpty { "*/*" })
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            // A second failure only shows the no-app message.
                            ToastUtils.toast(activity, R.string.no_app_found, 0)
                        }
                    } catch (e: Exception) {
                        // Any other error from the first start attempt is shown as an error toast.
                        ToastUtils.showErrorToast(activity, e)
                    }
                }
            }
            6 -> {
                val path = owner as String
                val context = item as Context
                val listener = file as kotlin.jvm.functions.Function1<Any?, Any?>?
                try {
                    val rowsDeleted = context.contentResolver.delete(
                        PermissionUtils.getFileUri(context, path),
                        "_data = ?",
                        arrayOf(path)
                    )
                    // The listener gets false only when exactly one row was deleted; zero or
                    // several rows give true.
                    listener?.invoke(rowsDeleted != 1)
                } catch (ignored: Exception) {
                    // A failing delete also reports true to the listener.
                    listener?.invoke(true)
                }
            }
            7 -> {
                val context = owner as Context
                val path = item as String
                val newPath = file as String
                val contentValues = ContentValues().apply {
                    // The row's path, display name and title are all rewritten from the new path.
                    put("_data", newPath)
                    put("_display_name", FileTypes.getFileName(newPath))
                    put("title", FileTypes.getFileName(newPath))
                }
                val where = PermissionUtils.getFileUri(context, path)

                try {
                    // Only rows whose _data equals the old path are updated; failures are
                    // swallowed and no callback is made.
                    context.contentResolver.update(where, contentValues, "_data = ?", arrayOf(path))
                } catch (ignored: Exception) {
                }
            }
            else -> {
                // Handles kind 8 and any kind not listed above.
                val task: CopyTask = owner as CopyTask
                val source: FileDirItem = item as FileDirItem
                val dest: FileDirItem = file as FileDirItem

                val activity = task.activity
                // When keep-last-modified is off, nothing is copied and the path is not processed.
                val useAao = ToastUtils.getConfig(activity).isKeepLastModified()
                if (useAao) {
                    task.copyFile(source, dest)
                    // Runs only after the copy, with no completion callback.
                    activity.processPath(dest.path, null)
                }
            }
        }
        return Unit
    }
}
