/*
 * Filters each emitted favourites list to the configured file type, sorts it with
 * DescendingFieldComparator, and passes the result to downstream, so it sits between an upstream
 * flow and its collector.
 */
package app.callbacks2

import kotlinx.coroutines.flow.FlowCollector
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteViewModel.DescendingFieldComparator
import app.model.Favourite

class FileTypeFilterCollector(
    val downstream: FlowCollector<List<Favourite>>,
    val fileType: FileType,
) : FlowCollector<List<Favourite>> {
    override suspend fun emit(value: List<Favourite>) {
        var list: List<Favourite> = value
        // OTHER means no filtering by type
        if (fileType != FileType.OTHER) {
            list = list.filter { it.fileType == fileType }
        }
        // Sorting runs whether or not the list was filtered.
        list = list.sortedWith(DescendingFieldComparator())
        downstream.emit(list)
    }
}
