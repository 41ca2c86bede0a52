/*
 * Each value from upstream is cast to a list, each element to RecentEntity, and each element is
 * mapped with toFile. collect only forwards, so the mapping and the emission run in the
 * collector's coroutine.
 */
package app.data.repository

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import recent.FileListViewState.Companion.toFile

/**
 * Re-emits each list of tbl_recent rows from [upstream] as the documents of their stored types, in
 * the same order (the mapping of [recent.FileListViewState]).
 */
class RecentEntitiesFlow(private val upstream: Flow<Any?>) : Flow<List<BaseDocumentFile>> {
    override suspend fun collect(collector: FlowCollector<List<BaseDocumentFile>>) {
        // A value that is not a List, or an element that is not a RecentEntity, throws inside
        // collect and ends the flow with that exception.
        upstream.collect { rows ->
            collector.emit((rows as List<*>).map { (it as RecentEntity).toFile() })
        }
    }
}
