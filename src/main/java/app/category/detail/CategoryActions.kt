/*
 * Carries out a file action on the category detail screen when a callback result arrives, with
 * kind choosing the action and the type p1 must have: a new name (0), a CopyMoveType destination
 * (1 and 2), a File and name Pair (3), or a Boolean (any other kind). Kinds 0 to 3 act on the
 * files list. The last kind instead reads the adapter's current selection and either asks for path
 * access or starts a FileDeleteTask whose result comes back through CategoryLoadCallback.
 */
package app.category.detail

import app.activity.createIntentWithExtras
import app.adapter2.TaggedWrapper
import app.category.ActionCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import kotlin.Function1 as Callback
import java.io.File

class CategoryActions(
    val files: ArrayList<BaseDocumentFile>,
    val activity: CategoryDetailActivity,
    val kind: Int
) : Callback<Any?, Unit> {

    /**
     * Each branch casts p1 unchecked, so callers must pair each kind with its argument type; a
     * mismatch throws ClassCastException before any side effect.
     */
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val newName = p1 as String
                val file = files
                val activity = activity
                // Only the first file is renamed; an empty list throws NoSuchElementException
                // here, and a null path is sent as an empty string.
                val path = file.first().path ?: ""
                activity.viewModel.fileRepository.renameFile(Triple(activity.fileType, newName, path))
                // The reload is requested after the rename call so the list reflects the new name.
                activity.viewModel.loadData(activity.fileType)
                // Favorite and recent entries are dropped for every file in the list by the paths
                // held before the rename, not only for the renamed first file.
                activity.viewModel.deleteFav(arrayListOf(*file.map { it.path ?: "" }.toTypedArray()))
                activity.viewModel.deleteRecent(arrayListOf(*file.map { it.path ?: "" }.toTypedArray()))
                return Unit
            }
            1 -> {
                val storage = p1 as CopyMoveType
                val activity = activity
                // A null path in any file throws NullPointerException here, before the sources are
                // handed over or selection mode is left.
                val extraActivities = files.map { it.path!! }
                val sharedViewModel = activity.secondaryViewModel
                // The first Triple element is true here and false in kind 2, the only difference
                // between the two branches; the middle element is INTERNAL_STORAGE whatever
                // destination p1 picked.
                sharedViewModel.setCopyMoveSources(Triple(true, CopyMoveType.INTERNAL_STORAGE, extraActivities))
                // Selection mode is cleared before navigating, so the sources are stored in the
                // shared view model first.
                activity.exitSelectionMode()
                // Destination screen by CopyMoveType ordinal
                when (storage.ordinal) {
                    // The mapping follows the declaration order of CopyMoveType, so reordering its
                    // constants changes which screen opens; for example ordinal 3 opens
                    // FTPConnectionActivity, and any ordinal above 5 throws.
                    0 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "INTERNAL")))
                    1 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "EXTERNAL")))
                    2 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "USB")))
                    3 -> activity.startActivity(activity.createIntentWithExtras(FTPConnectionActivity::class.java))
                    4 -> activity.startActivity(activity.createIntentWithExtras(GoogleDriveActivity::class.java))
                    5 -> activity.startActivity(activity.createIntentWithExtras(DropBoxActivity::class.java))
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            2 -> {
                val storage = p1 as CopyMoveType
                val activity = activity
                val extraActivities = files.map { it.path!! }
                val sharedViewModel = activity.secondaryViewModel
                sharedViewModel.setCopyMoveSources(Triple(false, CopyMoveType.INTERNAL_STORAGE, extraActivities))
                activity.exitSelectionMode()
                // Destination screen by CopyMoveType ordinal
                when (storage.ordinal) {
                    0 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "INTERNAL")))
                    1 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "EXTERNAL")))
                    2 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "USB")))
                    3 -> activity.startActivity(activity.createIntentWithExtras(FTPConnectionActivity::class.java))
                    4 -> activity.startActivity(activity.createIntentWithExtras(GoogleDriveActivity::class.java))
                    5 -> activity.startActivity(activity.createIntentWithExtras(DropBoxActivity::class.java))
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            3 -> {
                val archiveInfo = p1 as Pair<File, String>
                val activity = activity
                val baseDocumentFiles = files
                val archiveFiles = archiveInfo.first
                val archiveName = archiveInfo.second
                // The archive gets every file's path, and null paths become empty strings rather
                // than being skipped.
                val extractPaths = arrayListOf(*baseDocumentFiles.map { it.path ?: "" }.toTypedArray())
                val callback = CategoryController(activity, 1)
                // The target File and archive name come straight from p1's Pair, and completion is
                // reported to CategoryController kind 1 wrapped in TaggedWrapper.
                ApplicationUtils.compressFiles(archiveFiles, archiveName, extractPaths, activity, TaggedWrapper(18, activity, callback))
                return Unit
            }
            else -> {
                val isSafeFolder = p1 as Boolean
                val file = files
                val activity = activity
                // This branch works on the adapter's live selection rather than on the files list,
                // which is only forwarded to the callbacks; an empty selection does nothing.
                val selectedFiles = activity.adapter.selectedItems as List<BaseDocumentFile>
                if (selectedFiles.isEmpty()) return Unit

                if (isSafeFolder) {
                    val firstFile = selectedFiles.first()
                    val path = firstFile.path ?: ""
                    // When p1 is true nothing is deleted yet: path access is requested with the
                    // first selected item's path, and ActionCallback kind 8 receives both lists.
                    activity.requestPathAccess(path, ActionCallback(activity, selectedFiles, file, 8))
                    return Unit
                } else {
                    val callback = CategoryLoadCallback(activity, file, 1)
                    // CategoryLoadCallback kind 1 takes its Trash branch on success, so results
                    // are added as trash entries and rows are removed; a null path throws before
                    // the task starts.
                    FileDeleteTask(activity, false, callback).execute(selectedFiles.map { it.path!! })
                }
            }
        }
        return Unit
    }

    /**
     * Secondary constructor taking the activity first, delegating unchanged to the primary one.
     */
    constructor(
        activity: CategoryDetailActivity,
        files: ArrayList<BaseDocumentFile>,
        kind: Int
    ) : this(files, activity, kind)
}
