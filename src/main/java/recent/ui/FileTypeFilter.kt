/*
 * Narrows a list of documents to one file type and sorts it with comparators from RecentViewModel
 * before passing it on. FileType.OTHER skips filtering and sorts every file with
 * ReverseOrderComparator; other types use ReverseOrderFileComparator.
 */
package recent.ui

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentViewModel as RecentComparators
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector to filter files by file type.
 */
class FileTypeFilter(private val collector: FlowCollector<Any?>, private val fileType: FileType, ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            collector.emit(
                if(fileType==FileType.OTHER)
                    (value as List<BaseDocumentFile>).sortedWith(RecentComparators.ReverseOrderComparator())
                else
                (value as List<BaseDocumentFile>).filter {
                    // Only exact fileType matches remain, and an empty list is still emitted.
                    it.fileType == fileType
                }.sortedWith(RecentComparators.ReverseOrderFileComparator())
            )
        }
    }
