/*
 * Converts a batch of directory entries into file models and sorts them by the saved image sort
 * key and order. It then re-sorts them with directories first and names compared
 * case-insensitively, and publishes the result through the view model's paths flow. Both modes
 * follow the same steps, and each uses its own comparator class.
 */
package app.list2

import file.model.FileDirItem
import app.core.AppPreferences.Companion.getImageSortBy as imageSortBy
import app.core.AppPreferences.Companion.getImageSortOrder as imageSortOrder
import app.activity.sortStorages as sortFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageViewModel

class FileSortHandler(
    private val viewModel: StorageViewModel,
    private val mode: Int
) : (ArrayList<FileDirItem>) -> Unit {
    override fun invoke(fileItems: ArrayList<FileDirItem>) {
        when (mode) {
            // sortedWith is stable, so the earlier preference sort survives only among items of
            // the same kind whose names compare equal ignoring case.
            0 -> viewModel.mutablePaths.tryEmit(
                sortFiles(imageSortBy(), ArrayList(fileItems.map { it.toFileModel() }), imageSortOrder()).sortedWith(AscendingItemComparator())
            )

            else -> viewModel.mutablePaths.tryEmit(
                sortFiles(imageSortBy(), ArrayList(fileItems.map { it.toFileModel() }), imageSortOrder())
                    .sortedWith(AscendingItemComparatorB())
            )
        }
    }
}
