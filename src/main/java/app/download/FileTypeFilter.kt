/*
 * Collector that takes a list of document files, narrows it to one file type, sorts it and emits
 * the sorted list to the wrapped collector. FileType.OTHER matches everything: the whole list is
 * kept and sorted with a different comparator.
 */
package app.download

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentViewModel.ReverseOrderComparator as FileEntryDescComparator
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentViewModel.ReverseOrderFileComparator as FileEntryDescComparator2
import kotlinx.coroutines.flow.FlowCollector

class FileTypeFilter(
    val upstream: FlowCollector<Any?>,
    val fileType: FileType
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        var sorted: List<BaseDocumentFile>
        val files = value as List<BaseDocumentFile>
        if (fileType == FileType.OTHER) {
            sorted = files.sortedWith(FileEntryDescComparator())
        } else {
            // A file whose fileType differs from the requested one is dropped, so an empty input
            // or a list with no matches emits an empty list.
            val filtered = ArrayList<BaseDocumentFile>()
            for (file in files) {
                if (file.fileType == fileType) {
                    filtered.add(file)
                }
            }
            sorted = filtered.sortedWith(FileEntryDescComparator2())
        }
        upstream.emit(sorted)
    }
}
