/*
 * Runs one of several fixed actions, chosen by an integer case number, each time it is invoked
 * with no arguments. The caller packs whatever the chosen case needs into target and payload, and
 * each case casts them back to the types it expects. Cases either start safe-folder moves or
 * deletes, share files, close downloading dialogs, or report a finished media scan to the storage
 * screen. Only the case number decides which objects are read, so the number and the objects
 * passed in must match.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.category.PathTaskCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Shared no-argument callback (sheet confirmations, the downloading dialog's cancel button, work
 * run off the main thread) whose behaviour is selected by [caseId]; [target] and [payload] carry
 * the objects captured by each case.
 */
class ActionListener(
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : () -> Unit {

    // Takes its arguments in a different order than the primary constructor.
    constructor(target: Any?, payload: Any?, caseId: Int) : this(caseId, target, payload)

    /**
     * The casts are unchecked, so a case number paired with objects of the wrong type fails with
     * ClassCastException here. Any case number not listed does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (caseId) {
            1 -> {
                // SafeFolderClickListener's delete for good: the selected hidden files (target) of
                // the safe folder (payload) go through ActionRunnable kind 2, by path.
                val files = target as List<BaseDocumentFile>
                // A file with a null path is sent as an empty string, so the list keeps one entry
                // per selected file.
                ActionRunnable(2, payload, ArrayList(files.map { it.path ?: "" })).run()
            }
            3, 7 -> {
                // Lock confirmed on the images/videos (3) or documents (7) selection: the files
                // move into the safe folder; PathTaskCallback of the same kind stores the entries
                // and refreshes the screen.
                val fragment = target as Fragment
                // The selection is copied into a new ArrayList, so later changes to the caller's
                // list do not reach the task or its callback.
                val files = ArrayList(payload as List<BaseDocumentFile>)
                InsertSafeTask(fragment.requireActivity(), PathTaskCallback(fragment, files, files, caseId))
                    .execute(files.map { it.path ?: "" })
            }
            4, 8 -> {
                // The same for one row's file from its menu (PathTaskCallback kinds 2 and 6).
                val fragment = target as Fragment
                val file = payload as BaseDocumentFile
                // A single file is wrapped in a one-element list because the callback takes a list
                // of files as well as the file itself.
                InsertSafeTask(fragment.requireActivity(), PathTaskCallback(fragment, file, arrayListOf(file), caseId - 2))
                    .execute(listOf(file.path ?: ""))
            }
            10 -> {
                // Shares the paths from the activity through the system share sheet. This runs off
                // the main thread, so the sheet is started on the UI thread.
                val paths = target as List<String>
                val activity = payload as Activity
                val uris = ArrayList(paths.map {
                    // The authority must match a FileProvider declared by the app; otherwise
                    // getUriForFile throws IllegalArgumentException.
                    FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(it))
                })
                // One path uses ACTION_SEND with a single stream extra. Two or more paths, and
                // also an empty list, use ACTION_SEND_MULTIPLE with the whole list.
                val intent = Intent(
                    if (uris.size == 1) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE
                ).apply {
                    type = "*/*"
                    if (uris.size == 1) putExtra(Intent.EXTRA_STREAM, uris[0])
                    else putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    // Without this flag, the receiving app could not read the content URIs it is
                    // given.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // A null title gives the chooser its default title.
                activity.runOnUiThread { activity.startActivity(Intent.createChooser(intent, null)) }
            }
            13 -> {
                // Cancel on the Dropbox downloading dialog closes the dialog held in the ref.
                val dialogRef = payload as Ref.ObjectRef<out DialogFragment?>
                // If the ref does not hold a dialog yet, the safe call skips dismiss and nothing
                // else happens.
                dialogRef.element?.dismiss()
            }
            14 -> {
                // Cancel on the Drive downloading dialog stops the running download and closes the
                // dialog.
                val activity = target as GoogleDriveActivity
                val dialogRef = payload as Ref.ObjectRef<DialogFragment?>
                // The download job is cancelled before the dialog closes. A null job means no
                // download is running, so only the dialog is dismissed.
                activity.viewJob?.cancel(null)
                dialogRef.element?.dismiss()
            }
            20 -> {
                // The media scan ActionCallback kind 13 started finished (or its one-second fallback
                // ran): the storage screen's callback hears true on the UI thread, as when no scan
                // is needed.
                val activity = target as BaseStorageActivity
                // Whatever the callback returns is ignored.
                val callback = payload as (Any?) -> Any?
                activity.runOnUiThread { callback(true) }
            }
            else -> Unit
        }
    }
}
