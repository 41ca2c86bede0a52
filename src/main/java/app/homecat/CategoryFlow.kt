/*
 * Nothing runs until collect is called. Each collection combines the category flows afresh, so two
 * collectors each subscribe to every flow.
 */
package app.homecat

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home.emitMoreItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * The More screen's sections: each time one of the category flows emits, the latest value of
 * every flow is handed to emitMoreItems, which emits the rebuilt list.
 */
class CategoryFlow(
    private val flows: Array<Flow<List<HomeCatTypes>>>,
    private val catalog: HomeCatalog
) : Flow<List<Any>> {

    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        // combineTransform calls the block only once every flow has emitted at least once, and an
        // empty flows array emits nothing.
        combineTransform(*flows) { values: Array<List<HomeCatTypes>> ->
            emitMoreItems(values, catalog)
        }.collect(collector)
    }
}
