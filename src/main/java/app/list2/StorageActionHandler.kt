/*
 * Runs one follow-up action on a fixed selection of storage items, chosen by mode. Mode 0
 * refreshes after a delete and drops the paths from favourites and recents. Modes 1 and 2 stage a
 * copy or a move and open the destination screen, and mode 3 compresses the selection. Any other
 * mode either requests access or deletes. The argument's type depends on the mode, so the caller
 * must pass a CopyMoveType, a Pair or a Boolean to match, or the cast fails.
 */
package app.list2

import app.callbacks.ActivityTaskCallback
import app.model.StorageItem
import app.activity.createIntentWithExtras
import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageToggleCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.FolderResultListener
import java.io.File

class StorageActionHandler(
    private val activity: StorageActivity,
    private val items: ArrayList<StorageItem>,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor with the activity and list arguments swapped, so callers can
     * pass the list first.
     */
    constructor(
        items: ArrayList<StorageItem>,
        activity: StorageActivity,
        mode: Int
    ) : this(activity, items, mode)

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                activity.refreshOnUiThread()
                activity.getStorageViewModel().loadData(null)
                // Each path is dropped from both favourites and recents, so neither list still
                // holds an entry for it when the current folder reloads.
                activity.getStorageViewModel().deleteFav(ArrayList(items.map { it.path }))
                activity.getStorageViewModel().deleteRecent(ArrayList(items.map { it.path }))
                activity.reloadCurrentPath()
            }

            // Copy the selection to the chosen destination
            1 -> {
                val type = arg as CopyMoveType
                val pathList = ArrayList(items.map { it.path })
                // The first element of the triple marks a copy (true). The source kind is always
                // INTERNAL_STORAGE, whichever destination is picked afterwards.
                activity.selectionViewModel.setCopyMoveSources(
                    Triple(
                        true,
                        CopyMoveType.INTERNAL_STORAGE,
                        pathList
                    )
                )
                activity.refreshOnUiThread()
                // Only the internal and external storage targets finish this screen. USB, FTP and
                // the cloud targets open on top of it, so it stays on the back stack; choosing
                // EXTERNAL_STORAGE, for example, starts StorageActivity with type EXTERNAL and
                // closes this one.
                when (type) {
                    CopyMoveType.INTERNAL_STORAGE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                        activity.finish()
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )
                        )
                        activity.finish()
                    }

                    CopyMoveType.USB_STORAGE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "USB"
                            )
                        )
                    }

                    CopyMoveType.FTP -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                FTPConnectionActivity::class.java
                            )
                        )
                    }

                    // In the copy branch, the drive and box screens both receive a type extra of
                    // INTERNAL.
                    CopyMoveType.GOOGLE_DRIVE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                GoogleDriveActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                    }

                    CopyMoveType.DROP_BOX -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                DropBoxActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                    }
                }
            }

            // Move the selection to the chosen destination
            2 -> {
                val type = arg as CopyMoveType
                val pathList = ArrayList(items.map { it.path })
                // This is the same flow as copying, but the triple's first element is false, which
                // marks the staged paths for a move.
                activity.selectionViewModel.setCopyMoveSources(
                    Triple(
                        false,
                        CopyMoveType.INTERNAL_STORAGE,
                        pathList
                    )
                )
                activity.refreshOnUiThread()
                when (type) {
                    CopyMoveType.INTERNAL_STORAGE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )
                        )
                        activity.finish()
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )
                        )
                        activity.finish()
                    }

                    CopyMoveType.USB_STORAGE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "USB"
                            )
                        )
                    }

                    CopyMoveType.FTP -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                FTPConnectionActivity::class.java
                            )
                        )
                    }

                    // Unlike the copy branch, the cloud screens here get no type extra.
                    CopyMoveType.GOOGLE_DRIVE -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                GoogleDriveActivity::class.java
                            )
                        )
                    }

                    CopyMoveType.DROP_BOX -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                DropBoxActivity::class.java
                            )
                        )
                    }
                }
            }

            3 -> {
                // The pair must hold a File first and a String second, matching the order of
                // compressFiles' first two parameters; anything else fails the cast.
                val pair = arg as Pair<*, *>
                val pathList = ArrayList(items.map { it.path })
                val refreshAction = StorageStartAction(activity, 1)
                ApplicationUtils.compressFiles(
                    pair.first as File,
                    pair.second as String,
                    pathList,
                    activity,
                    ActivityTaskCallback(18, activity, refreshAction)
                )
            }

            else -> {
                val isChecked = arg as Boolean
                // An empty selection does nothing in either case. When the flag is true, access is
                // requested for the first item's path only, and StorageToggleCallback receives the
                // whole list.
                if (items.isNotEmpty()) {
                    if (isChecked)
                        activity.requestPathAccess(items.first().path, StorageToggleCallback(activity, items)::invoke)
                    else {
                        if (items.isNotEmpty()) {
                            // A folder counts as non-empty when File.list returns at least one
                            // name. A folder that cannot be listed (null) passes as empty.
                            // Selecting a.txt plus a folder holding one file shows the toast and
                            // deletes nothing.
                            val hasDirectory =
                                items.any { it.isDirectory && File(it.path).list()?.isNotEmpty() == true }
                            // A single non-empty folder in the selection stops the delete for every
                            // item, files included.
                            if (hasDirectory) {
                                ToastUtils.showToast(activity, 0, activity.getString(R.string.folder_must_be_empty))
                                return
                            }
                        }
                        // The delete runs as a task over every selected path, and
                        // FolderResultListener in mode 0 receives its outcome.
                        val deleteTask = FileDeleteTask(
                            activity,
                            false,
                            FolderResultListener(activity, items, 0)
                        )
                        deleteTask.execute(ArrayList(items.map { it.path }))
                    }
                }
            }
        }
    }
}
