/*
 * Adapts an untyped table flow into a flow of file lists. Each collection subscribes upstream and
 * sends every emission, cast to trash entities, through a TrashEntityMapper that forwards to the
 * collector.
 */
package app.trash

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.TrashEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The trash rows of each emission of the table flow, mapped to file models by TrashEntityMapper.
 */
class TrashFlow(private val upstream: Flow<Any?>) : Flow<List<BaseDocumentFile>> {

    override suspend fun collect(collector: FlowCollector<List<BaseDocumentFile>>) {
        // A new mapper is made per collect call, so separate collectors never share one.
        val mapper = TrashEntityMapper(collector)
        upstream.collect { value ->
            @Suppress("UNCHECKED_CAST")
            mapper.emit(value as List<TrashEntity>)
        }
    }
}
