/*
 * Turns each upstream video list into a map from folder name to its videos and emits the map. The
 * folders are ordered by the folder comparator, with the direction read from preferences on every
 * emission.
 */
package app.category2

import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Video
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class VideoFolderSorter(
    @JvmField val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val sorted = (value as List<Video>).sortedWith(CategoryViewModel.VideoDescendingComparator())
        val grouped = LinkedHashMap<String, MutableList<Video>>()
        for (video in sorted) {
            // A video with a null folder throws NullPointerException and aborts the emission.
            val key = video.folder!!
            val bucket = grouped.getOrPut(key) { mutableListOf() }
            bucket.add(video)
        }
        val entries = grouped.toList()
        var folderSort: Comparator<in Pair<String, List<Video>>> = CategoryViewModel.FolderSortComparator()
        val order = SortOrder.fromValue(
            AppPreferences.preferences.getInt(
                "FOLDER_VIDEO_SORT_ORDER",
                0
            )
        )
        // Only ASCENDING keeps the comparator as it is, and any other order reverses it.
        folderSort = when (order) {
            SortOrder.ASCENDING -> folderSort
            else -> folderSort.reversed()
        }
        // toMap on sorted pairs keeps their order, so the emitted map iterates the folders in that
        // order.
        val result = entries.sortedWith(folderSort).toMap()
        downstream.emit(result)
    }
}
