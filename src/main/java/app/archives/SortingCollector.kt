/*
 * Each list is sorted by a fresh ArchiveComparator into a new list, leaving the input unchanged,
 * and the new list is emitted to upstream.
 */
package app.archives

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives.ArchiveComparator
import kotlinx.coroutines.flow.FlowCollector

// Sorts every emitted list before passing it downstream.
class SortingCollector(val upstream: FlowCollector<List<Any>>) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        val sortedValue = value.sortedWith(ArchiveComparator())
        upstream.emit(sortedValue)
    }
}
