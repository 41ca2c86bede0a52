/*
 * Handles the result of a file action started from the search screen, with i, fixed at
 * construction, deciding what the received value means. For i 0 the value is a new path after a
 * rename; the matching result is updated, the list is reloaded, and the old paths are dropped from
 * favorites and recents. For 1 and 2 the value is a CopyMoveType; paths become copy-move sources
 * and the screen for that destination opens. For 3 a pair drives compression of paths, and any
 * other i takes a flag and deletes the adapter's selected items.
 */
package app.search

import app.activity.createIntentWithExtras
import kotlin.Function1 as Callback
import app.category.ActionCallback
import kotlin.Unit as EmptyResult
import kotlin.Lazy as LazyHolder
import app.compress.CompressCallback
import app.util.FileTypes
import app.model.StorageItem
import ui.viewmodel.CopyMoveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.ApplicationUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.FolderSelectCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import kotlin.NoWhenBranchMatchedException
import java.io.File

class SearchActionCallback(
    val activity: SearchActivity,
    val paths: ArrayList<StorageItem>,
    val i: Int
) : Callback<Any?, EmptyResult> {

    /**
     * Takes the first two arguments in swapped order and delegates to the primary constructor
     * unchanged.
     */
    constructor(paths: ArrayList<StorageItem>, activity: SearchActivity, i: Int) : this(activity, paths, i)

    /**
     * Always returns EmptyResult. A value of the wrong type for the branch throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): EmptyResult {
        when (i) {
            0 -> {
                // Invoked with the new path of a renamed file
                val newPath = value as String
                activity.clearSelection()
                val viewModel = activity.searchViewModel
                // Only the first item is looked up, so paths must be non-empty, or first() throws
                // NoSuchElementException.
                val oldPath = paths.first().path
                // toMutableList copies the list but not its items, so the renamed item also
                // changes inside the old list; the new list is published only when the old path is
                // found.
                val results = viewModel.filteredFiles.value.toMutableList()
                val index = results.indexOfFirst { it.path == oldPath }
                if (index != -1) {
                    val item = results[index]
                    item.name = FileTypes.getFileName(newPath)
                    item.path = newPath
                    viewModel.mutableResults.value = results
                }
                activity.searchViewModel.loadData(null)

                // The old paths, not the new one, are removed from favorites and recents, and
                // every entry of paths is included, not only the first.
                val deletePaths = ArrayList<String?>(paths.size)
                for (it in paths) {
                    deletePaths.add(it.path)
                }
                activity.searchViewModel.deleteFavorites(deletePaths)
                val deleteRecentPaths = ArrayList<String?>(paths.size)
                for (it in paths) {
                    deleteRecentPaths.add(it.path)
                }
                activity.searchViewModel.deleteRecents(deleteRecentPaths)
            }

            1 -> {
                val copyMoveType = value as CopyMoveType
                val copyPaths = ArrayList<String?>(paths.size)
                for (it in paths) {
                    copyPaths.add(it.path)
                }
                // Goes through the activity's lazy delegate, so the view model is created on first
                // access if needed.
                val viewModel =
                    (activity.copyMoveViewModelDelegate as LazyHolder<*>).value as CopyMoveViewModel
                // The Triple's first value is true here and false in branch 2; apart from that
                // flag the two branches are identical.
                viewModel.setCopyMoveSources(
                    Triple(
                        true,
                        copyMoveType,
                        copyPaths
                    )
                )

                activity.clearSelection()

                // Chooses the screen by enum ordinal: 0 to 2 open StorageActivity with type
                // INTERNAL, EXTERNAL or USB, 3 opens FTPConnectionActivity, 4 GoogleDriveActivity
                // and 5 DropBoxActivity; any other ordinal throws NoWhenBranchMatchedException.
                when (copyMoveType.ordinal) {
                    0 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "INTERNAL")))
                    1 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "EXTERNAL")))
                    2 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "USB")))
                    3 -> activity.startActivity(activity.createIntentWithExtras(FTPConnectionActivity::class.java))
                    4 -> activity.startActivity(activity.createIntentWithExtras(GoogleDriveActivity::class.java))
                    5 -> activity.startActivity(activity.createIntentWithExtras(DropBoxActivity::class.java))
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                // Same steps as branch 1, but the sources are registered with false.
                val copyMoveType = value as CopyMoveType
                val copyPaths = ArrayList<String?>(paths.size)
                for (it in paths) {
                    copyPaths.add(it.path)
                }
                val viewModel =
                    (activity.copyMoveViewModelDelegate as LazyHolder<*>).value as CopyMoveViewModel
                viewModel.setCopyMoveSources(
                    Triple(
                        false,
                        copyMoveType,
                        copyPaths
                    )
                )

                activity.clearSelection()

                when (copyMoveType.ordinal) {
                    0 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "INTERNAL")))
                    1 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "EXTERNAL")))
                    2 -> activity.startActivity(activity.createIntentWithExtras(StorageActivity::class.java, Pair("type", "USB")))
                    3 -> activity.startActivity(activity.createIntentWithExtras(FTPConnectionActivity::class.java))
                    4 -> activity.startActivity(activity.createIntentWithExtras(GoogleDriveActivity::class.java))
                    5 -> activity.startActivity(activity.createIntentWithExtras(DropBoxActivity::class.java))
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> {
                // The pair's first value must be a File and its second a String, or the casts
                // below throw ClassCastException; both go straight to compressFiles, ahead of the
                // paths.
                val pair = value as Pair<*, *>
                val compressPaths = ArrayList<String>(paths.size)
                for (it in paths) {
                    compressPaths.add(it.path)
                }
                val compressAction = SearchFilterAction(activity, 1)
                val callback = CompressCallback(7, activity, compressAction)
                ApplicationUtils.compressFiles(
                    pair.first as File,
                    pair.second as String,
                    compressPaths,
                    activity,
                    callback
                )
            }

            else -> {
                // The flag decides between requesting path access before anything else and
                // deleting at once.
                val isSAFPath = value as Boolean
                // Works on the adapter's current selection rather than paths, and does nothing
                // when that selection is empty; paths only goes on to the follow-up callbacks.
                val fileList = activity.resultAdapter.selectedItems as ArrayList<StorageItem>
                if (fileList.isNotEmpty()) {
                    if (isSAFPath) {
                        // Access is requested for the first selected path only, and ActionCallback
                        // receives both the selection and paths.
                        activity.requestPathAccess(
                            fileList.first().path,
                            ActionCallback(activity, fileList, this.paths, 2)
                        )
                    } else {
                        // Deletion runs in a FileDeleteTask whose completion callback holds paths.
                        val deleteTask = FileDeleteTask(
                            activity, false,
                            FolderSelectCallback(
                                activity, this.paths, 0
                            )
                        )
                        val filesToDelete = ArrayList<String?>(fileList.size)
                        for (it in fileList) {
                            filesToDelete.add(it.path)
                        }
                        deleteTask.execute(filesToDelete)
                    }
                }
            }
        }
        return EmptyResult
    }
}
